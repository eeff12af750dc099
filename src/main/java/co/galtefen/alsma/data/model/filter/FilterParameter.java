/*
 * One selectable filter value, an id plus a display name, which can be copied through its copy
 * constructor.
 */
package co.galtefen.alsma.data.model.filter;

public class FilterParameter implements IFilterParameter, Cloneable {
    private String value_id;
    /**
     * Transient, so serialization carries only value_id.
     */
    private transient String name;

    public FilterParameter(){
    }
    public FilterParameter(String id, String name){
        this.value_id = id;
        this.name = name;
    }
    public FilterParameter(FilterParameter other) {
        value_id = other.value_id;
        name = other.name;
    }

    @Override
    public String getValueId() {
        return value_id;
    }

    @Override
    public String getName() {
        return name;
    }



}
