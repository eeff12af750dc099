package co.galtefen.alsma.data.model;

/**
 * An item with an id; getItemId and getId may be asked for separately.
 */
public interface IIdentificable {

    String getId();

    String getItemId();

    /**
     * Wraps a single id, which is returned by both getters.
     */
    class Stub implements IIdentificable {
        private String mId;

        public Stub(String id) {
            mId = id;
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public String getItemId() {
            return getId();
        }
    }



}
