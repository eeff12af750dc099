/*
 * Streams StringResource objects one at a time from a JsonReader through Gson, so a JSON array can
 * be read element by element. The caller must position the reader inside the array before
 * iterating, since hasNext only reports on the current array or object.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.Iterator;

class StringResourceIterator implements Iterator<StringResource> {

    final AlsmaRegisterFlow flow;
    final JsonReader reader;
    final Gson gson;

    StringResourceIterator(AlsmaRegisterFlow flow, JsonReader reader, Gson gson) {
        this.flow = flow;
        this.reader = reader;
        this.gson = gson;
    }

    @Override
    public boolean hasNext() {
        // Iterator.hasNext cannot throw checked exceptions, so the IOException is rethrown
        // unchecked.
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new RuntimeException("Error reading from ui_tr.json", e);
        }
    }

    @Override
    public StringResource next() {
        // Each call consumes the next element from the shared reader.
        return gson.fromJson(reader, StringResource.class);
    }
}
