/*
 * Binds BaseMapExploreResponse to IFormDataModel values and passes the map, ad ideas, access item
 * and language ids straight to the superclass constructor, adding no state or behavior.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;

import java.util.List;
import java.util.Map;

public class FormViewExploreResponse extends BaseMapExploreResponse<IFormDataModel> {
    public FormViewExploreResponse(Map<String, IFormDataModel> map,
                                   List<IAdIdea> adIdeas, ExploreAccessItem accessItem,
                                   List<Long> languages) {
        super(map, adIdeas, accessItem, languages);
    }
}
