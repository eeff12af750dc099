/*
 * Gson reads the "terms_and_conds" object into a public field, which stays null when absent.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.TermsAndCondsData;

import com.google.gson.annotations.SerializedName;

public class TermsAndCondsResponse {

    @SerializedName("terms_and_conds")
    public TermsAndCondsData termsAndCondsData;
}
