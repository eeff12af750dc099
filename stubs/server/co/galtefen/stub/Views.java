package co.galtefen.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import co.galtefen.stub.Api.Person;
import co.galtefen.stub.Api.Session;
import co.galtefen.stub.BackendStub.Fail;
import co.galtefen.stub.BackendStub.Req;

import static co.galtefen.stub.Api.lower;
import static co.galtefen.stub.Api.obj;
import static co.galtefen.stub.Api.str;

/**
 * Views, menus, explore and submit of the back-end stand-in. Explore pages, searches, filters and
 * autocompletes the rows of a selector (the stored rows, or rows computed from persons, contacts and
 * languages) and shapes them as the view type's items; submit creates, updates and deletes rows.
 */
final class Views {

    private static final Set<String> PERSON_SELECTORS = new HashSet<>(java.util.Arrays.asList("persons", "contacts", "contacts_confirmed", "contacts_blocked"));

    private final Api mApi;

    Views(Api api) {
        mApi = api;
    }

    Object route(Req r) {
        Session s = mApi.session(r);
        switch (r.path) {
            case "/api/instance/download_views":
                JsonArray views = new JsonArray();
                for (JsonElement v : mApi.mSeed.getAsJsonArray("views")) views.add(render(v.getAsJsonObject(), r.lng("language_id", s.lang)));
                return obj("views", views);
            case "/api/view/get_view_info":
                return obj("view_info", render(find(r.str("view_id"), r.str("view_sn")), s.lang));
            case "/api/view/download_view_menu":
                return obj("menu_items", menu(find(r.str("view_id"), r.str("view_sn")), s.lang));
            case "/api/view/explore":
                return explore(r, s);
            case "/api/view/submit":
                return submit(r, s);
            case "/api/view/submit_activity":
                return activity(r, s);
            default:
                throw new Fail(404, "not_found");
        }
    }

    private JsonObject find(String id, String sn) {
        for (JsonElement e : mApi.mSeed.getAsJsonArray("views")) {
            JsonObject v = e.getAsJsonObject();
            if ((id != null && id.equals(str(v, "view_id"))) || (id == null && sn != null && sn.equals(str(v, "view_symbolic_name")))) return v;
        }
        throw new Fail(404, "not_found");
    }

    /** A view in the language; a relative web_view_url is made absolute against the server. */
    private JsonObject render(JsonObject view, long lang) {
        JsonObject v = mApi.loc(view, lang).getAsJsonObject();
        String url = str(v, "web_view_url");
        if (url != null && !url.contains("://")) v.addProperty("web_view_url", BackendStub.BASE_URL + url);
        return v;
    }

    /** The items of a menu view, each with its view. */
    private JsonArray menu(JsonObject view, long lang) {
        JsonArray out = new JsonArray();
        JsonElement items = mApi.mSeed.getAsJsonObject("menus").get(str(view, "view_id"));
        if (items == null) return out;
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = mApi.loc(e, lang).getAsJsonObject();
            item.add("view_info", render(find(str(item, "view_id"), null), lang));
            out.add(item);
        }
        return out;
    }

    // ---- rows ----

    private List<JsonObject> stored(String selector) {
        List<JsonObject> rows = mApi.mRows.get(selector);
        if (rows == null) throw new Fail(404, "not_found");
        return rows;
    }

    private JsonObject row(List<JsonObject> rows, String id) {
        for (JsonObject row : rows) if (row.get("id").getAsString().equals(id)) return row;
        throw new Fail(404, "not_found");
    }

    /** The rows of a selector; person, contact and language rows are computed for the session. */
    private List<JsonObject> rows(String selector, Session s) {
        if (!PERSON_SELECTORS.contains(selector) && !"languages".equals(selector)) return stored(selector);
        List<JsonObject> out = new ArrayList<>();
        if ("languages".equals(selector)) {
            for (JsonElement l : mApi.mSeed.getAsJsonArray("languages")) {
                JsonObject lang = l.getAsJsonObject();
                out.add(obj("id", lang.get("id").getAsString(), "name", lang.get("name"), "fields", obj("lang_id", lang.get("id")),
                        "active", lang.get("id").getAsLong() == s.lang));
            }
            return out;
        }
        Person me = mApi.mPersons.get(s.person);
        if (me == null && !"persons".equals(selector)) return out;
        Set<Long> pending = new HashSet<>();
        for (Api.Group g : mApi.mGroups.values()) if (me != null && g.status(me.id) == 2) pending.addAll(g.users);
        for (Person p : mApi.mPersons.values()) {
            if (me == p || !p.member) continue;
            boolean blocked = me != null && me.blocked.contains(p.id), contact = me != null && me.contacts.contains(p.id);
            String act = null;
            if ("persons".equals(selector)) act = "chat";
            if ("contacts".equals(selector) && !blocked && (contact || pending.contains(p.id))) act = "long_click";
            if ("contacts_confirmed".equals(selector) && !blocked && contact) act = "chat";
            if ("contacts_blocked".equals(selector) && blocked) act = "activity_unblock";
            if (act != null) out.add(personRow(p, act));
        }
        return out;
    }

    private JsonObject personRow(Person p, String activity) {
        if (p == null) throw new Fail(404, "not_found");
        JsonObject row = Api.copy(p.row).getAsJsonObject();
        row.addProperty("id", Long.toString(p.id));
        row.addProperty("name", p.name());
        row.addProperty("online", p.online);
        row.addProperty("ava_line", p.initials());
        JsonArray acts = new JsonArray();
        acts.add(obj("name", "chat", "params", obj("id", Long.toString(p.id), "need_auth", true)));
        if (!"chat".equals(activity)) acts.add(obj("name", activity, "params", obj("id", Long.toString(p.id))));
        row.add("activities", acts);
        return row;
    }

    // ---- explore ----

    private Object explore(Req r, Session s) {
        String selector = r.str("selector_id");
        JsonObject view = null;
        if (r.str("view_id") != null) view = find(r.str("view_id"), null);
        else for (JsonElement v : mApi.mSeed.getAsJsonArray("views")) if (view == null && v.getAsJsonObject().has("selector_id") && str(v.getAsJsonObject(), "selector_id").equals(selector)) view = v.getAsJsonObject();
        if (view == null) throw new Fail(404, "not_found");
        if (selector == null) selector = str(view, "selector_id");
        String type = r.str("autocomplete_value") != null ? "list" : str(view, "view_type_sn");
        long lang = r.lng("language_id", s.lang);
        String itemId = r.str("item_id");
        List<JsonObject> all = rows(selector, s);
        JsonArray langs = new JsonArray();
        for (JsonElement l : mApi.mSeed.getAsJsonArray("languages")) if (l.getAsJsonObject().get("isDataLanguage").getAsBoolean()) langs.add(l.getAsJsonObject().get("id"));
        boolean in = s.person != 0, storedRows = mApi.mRows.containsKey(selector);
        JsonObject res = obj("access", obj("can_add", in && storedRows, "can_edit", in && (storedRows || String.valueOf(s.person).equals(itemId))),
                "languages", langs, "current_lang_id", s.lang);

        if ("form_view".equals(type) || "dialog_view".equals(type)) {
            JsonObject row = itemId == null || itemId.isEmpty() ? new JsonObject() : !"persons".equals(selector) ? row(all, itemId)
                    : personRow(mApi.mPersons.get(r.lng("item_id", 0)), "chat");
            JsonArray items = new JsonArray();
            items.add(formRow(row, view, lang));
            res.add("items", items);
            res.add("page", new JsonPrimitive(1));
            res.add("page_count", new JsonPrimitive(1));
            res.add("row_count", new JsonPrimitive(1));
            return res;
        }

        String search = lower(r.str("autocomplete_value") != null ? r.str("autocomplete_value") : r.str("search_value"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : all) {
            if (view.has("by_item") && itemId != null && !itemId.equals(str(row, "parent_id"))) continue;
            if (search != null && !lower(texts(mApi.loc(row, lang), new StringBuilder()).toString()).contains(search)) continue;
            if (matches(row, r.p.get("filters"))) list.add(row);
        }
        Map<String, Integer> levels = new HashMap<>();
        Map<String, String> paths = new HashMap<>();
        boolean tree = "tree".equals(type) || type.startsWith("multy_levels");
        if (tree || type.contains("agenda")) list = depthFirst(list, levels, paths);

        int size = view.has("without_pagination") ? 0 : (int) r.lng("limit", mApi.mSeed.get("page_size").getAsInt());
        int[] page = Api.page(list.size(), (int) r.lng("page", 1), size);
        String last = r.str("last_tree_item_id");
        if (tree && last != null && size > 0) {
            int from = 0;
            for (int i = 0; i < list.size(); i++) if (str(list.get(i), "id").equals(last)) from = i + 1;
            page = new int[]{from, Math.min(list.size(), from + size), from / size + 1, page[3]};
        }
        JsonArray items = new JsonArray();
        // A view's blocks (banners, links) head its first page while no search or filter is set.
        if (page[2] == 1 && search == null && view.has("blocks") && !String.valueOf(r.p.get("filters")).contains("{")) {
            for (JsonElement b : view.getAsJsonArray("blocks")) items.add(mApi.loc(b, lang));
        }
        for (int i = page[0]; i < page[1]; i++) {
            JsonObject item = item(list.get(i), type, view, s, lang, levels, paths, list);
            if ("grid".equals(r.str("view_mode"))) {
                for (Object[] kv : new Object[][]{{"rows", 1}, {"cols", 1}, {"top", i / 2}, {"left", i % 2}, {"v_proportion", 60}}) {
                    item.addProperty((String) kv[0], (Integer) kv[1]);
                }
            }
            items.add(item);
        }
        res.add("items", items);
        res.addProperty("page", page[2]);
        res.addProperty("page_count", page[3]);
        res.addProperty("row_count", list.size());
        if (type.contains("agenda")) res.add("fields", obj("agenda_calendar", calendar(all, r.p.get("filters"))));
        if (search != null && view.has("filters")) res.add("filters", filterSuggestions(view, search, s, lang));
        return res;
    }

    /** All string values of a row but its ids, for searching. */
    private StringBuilder texts(JsonElement e, StringBuilder b) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) b.append(e.getAsString()).append('\n');
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) texts(x, b);
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) if (!en.getKey().endsWith("id")) texts(en.getValue(), b);
        return b;
    }

    /** Filter items {filter_id, items:[{value_id}]} match a row field (or its id); the agenda filter a time range. */
    private boolean matches(JsonObject row, JsonElement filters) {
        if (filters == null || !filters.isJsonArray()) return true;
        for (JsonElement f : filters.getAsJsonArray()) {
            if (!f.isJsonObject()) continue; // an empty filter is sent as null
            JsonObject o = f.getAsJsonObject();
            if ("agenda_calendar".equals(str(o, "filter_sn"))) {
                if (row.has("from_dt") && (Api.parseDt(str(row, "from_dt"), 0) >= Api.parseDt(str(o, "to_dt"), Long.MAX_VALUE)
                        || Api.parseDt(str(row, "to_dt"), 0) <= Api.parseDt(str(o, "from_dt"), 0))) return false;
            } else if (o.has("filter_id") && o.get("items") != null && o.get("items").isJsonArray() && o.getAsJsonArray("items").size() > 0) {
                JsonElement value = row.get(str(o, "filter_id"));
                String id = value == null || value.isJsonNull() ? null : value.isJsonObject() ? str(value.getAsJsonObject(), "id") : value.getAsString();
                boolean any = false;
                for (JsonElement v : o.getAsJsonArray("items")) any |= v.isJsonObject() && String.valueOf(str(v.getAsJsonObject(), "value_id")).equals(id);
                if (!any) return false;
            }
        }
        return true;
    }

    /** Rows ordered parents first, each followed by its children; records each row's level and path. */
    private List<JsonObject> depthFirst(List<JsonObject> rows, Map<String, Integer> levels, Map<String, String> paths) {
        Set<String> ids = new HashSet<>();
        for (JsonObject row : rows) ids.add(str(row, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) if (!ids.contains(String.valueOf(str(row, "parent_id")))) addTree(row, rows, 1, "", out, levels, paths);
        return out;
    }

    private void addTree(JsonObject row, List<JsonObject> rows, int level, String path, List<JsonObject> out, Map<String, Integer> levels, Map<String, String> paths) {
        String id = str(row, "id");
        out.add(row);
        levels.put(id, level);
        paths.put(id, path + "/" + id);
        for (JsonObject child : rows) if (id.equals(str(child, "parent_id"))) addTree(child, rows, level + 1, path + "/" + id, out, levels, paths);
    }

    private boolean hasChildren(String id, List<JsonObject> rows) {
        for (JsonObject row : rows) if (id.equals(str(row, "parent_id"))) return true;
        return false;
    }

    /** The row as the view type's list item. */
    private JsonObject item(JsonObject raw, String type, JsonObject view, Session s, long lang, Map<String, Integer> levels, Map<String, String> paths, List<JsonObject> list) {
        JsonObject row = mApi.loc(raw, lang).getAsJsonObject();
        String id = str(row, "id"), name = mApi.text(row.get("name"), lang), onClick = str(view, "on_click_view_id");
        String img = fileId(row.has("photo") ? row.get("photo") : row.get("avatar"));
        switch (type) {
            case "list":
                return obj("id", id, "name", name, "img_id", img, "image_type", "as_is", "on_click_view_id", onClick);
            case "structured_list":
            case "map":
                return structured(row, lang, onClick);
            case "tree":
                return obj("id", id, "parent_id", str(row, "parent_id"), "path", paths.get(id), "level", levels.get(id), "name", name,
                        "with_children", hasChildren(id, list), "tree_item_id", id, "on_click_view_id", onClick);
            case "iconic_selection_view":
                JsonArray titles = new JsonArray();
                titles.add(name);
                return obj("id", id, "img_id", img, "img_file_url", url(img), "name", name, "titles", titles, "fields", row.get("fields"),
                        "active", row.has("active") ? row.get("active") : new JsonPrimitive(true), "unsupported", row.get("unsupported"),
                        "unsupported_name", row.get("unsupported_name"));
            case "image_list":
                return obj("img_id", img);
            case "media_list":
                return obj("id", id, "item_id", id, "file_id", img, "image_url", url(img), "type_sn", row.has("type_sn") ? row.get("type_sn") : new JsonPrimitive("image"),
                        "video_url", url(fileId(row.get("video"))), "video_img_file_id", img, "video_img_url", url(img), "on_click_view_id", onClick);
            default: // the two agenda views
                String schedule = null;
                for (JsonObject sc : mApi.mSchedules) {
                    if (sc.get("owner").getAsLong() == s.person && id.equals(str(sc, "event_id"))) schedule = str(sc, "id");
                }
                JsonArray speakers = new JsonArray();
                if (row.has("speakers")) for (JsonElement p : row.getAsJsonArray("speakers")) speakers.add(structured(personRow(mApi.mPersons.get(p.getAsLong()), "chat"), lang, null));
                JsonArray acts = new JsonArray();
                acts.add(obj("name", "schedulable", "params", obj("need_auth", true)));
                String parent = str(row, "parent_id");
                JsonObject item = obj("id", id, "item_id", id, "parent_id", parent, "name", name, "brief", row.get("brief"), "description", row.get("description"),
                        "event_tz", "0", "schedule_item_id", schedule, "activities", acts, "speakers", speakers, "image_type", "as_is", "img_file_id", img,
                        "on_click_view_id", onClick);
                if (type.startsWith("multy_levels")) {
                    item.addProperty("from_dt_tz", agendaDt(str(row, "from_dt")));
                    item.addProperty("to_dt_tz", agendaDt(str(row, "to_dt")));
                    item.addProperty("level", levels.get(id));
                    item.addProperty("tree_item_id", id);
                    item.addProperty("ancestors", paths.get(id));
                    item.addProperty("event_thread", hasChildren(id, list));
                } else {
                    item.addProperty("from_dt", agendaDt(str(row, "from_dt")));
                    item.addProperty("to_dt", agendaDt(str(row, "to_dt")));
                    for (JsonObject p : list) if (parent != null && parent.equals(str(p, "id"))) item.addProperty("parent_from_dt", agendaDt(str(p, "from_dt")));
                }
                return item;
        }
    }

    private JsonObject structured(JsonObject row, long lang, String onClick) {
        boolean person = row.has("ava_line");
        JsonArray titles = new JsonArray(), briefs = new JsonArray(), sublines = new JsonArray();
        titles.add(mApi.text(row.get("name"), lang));
        String brief = mApi.text(person ? row.get("email") : row.get("brief"), lang);
        if (brief != null) briefs.add(brief);
        if (row.has("category")) sublines.add(obj("icon_sn", "category", "value", mApi.text(row.get("category"), lang)));
        return obj("view_type_sn", "structured_item", "id", str(row, "id"), "item_id", str(row, "id"), "titles", titles, "briefs", briefs,
                "img_id", fileId(person ? row.get("avatar") : row.get("photo")), "image_type", person ? "circle" : "as_is",
                "online_indicator", person ? row.get("online") : null, "ava_line", row.get("ava_line"), "activities", row.get("activities"),
                "sublines", sublines, "geo", row.get("location"), "on_click_view_id", onClick);
    }

    /** A form's row: the values by data name; image and file values get the file's relative url. */
    private JsonObject formRow(JsonObject raw, JsonObject view, long lang) {
        if (raw == null) throw new Fail(404, "not_found");
        JsonObject row = mApi.loc(raw, lang).getAsJsonObject();
        if (view.has("fields")) {
            for (JsonElement f : view.getAsJsonArray("fields")) {
                String type = str(f.getAsJsonObject(), "type_name"), dataName = str(f.getAsJsonObject(), "data_name");
                JsonElement value = row.get(dataName);
                if (("image".equals(type) || "file".equals(type)) && value != null && value.isJsonObject()) {
                    value.getAsJsonObject().addProperty("url", url(fileId(value)));
                }
            }
        }
        return row;
    }

    private static String fileId(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.isJsonObject() ? str(value.getAsJsonObject(), "id") : value.getAsString();
    }

    private String url(String fileId) {
        Api.FileRec f = fileId == null || !fileId.matches("\\d+") ? null : mApi.mFiles.get(Long.parseLong(fileId));
        return f == null ? null : f.name;
    }

    private static String agendaDt(String dt) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dt == null ? null : f.format(Api.parseDt(dt, 0));
    }

    /** The range of all events, and the range the agenda filter asked for. */
    private JsonObject calendar(List<JsonObject> events, JsonElement filters) {
        long from = Long.MAX_VALUE, to = Long.MIN_VALUE;
        for (JsonObject e : events) {
            from = Math.min(from, Api.parseDt(str(e, "from_dt"), Long.MAX_VALUE));
            to = Math.max(to, Api.parseDt(str(e, "to_dt"), Long.MIN_VALUE));
        }
        JsonObject cal = obj("event_tz", "0", "from_dt", agendaDt(Api.dt(from)), "to_dt", agendaDt(Api.dt(to)));
        if (filters != null && filters.isJsonArray()) {
            for (JsonElement f : filters.getAsJsonArray()) {
                if (f.isJsonObject() && "agenda_calendar".equals(str(f.getAsJsonObject(), "filter_sn"))) {
                    cal.add("cur_from_dt", f.getAsJsonObject().get("from_dt"));
                    cal.add("cur_to_dt", f.getAsJsonObject().get("to_dt"));
                }
            }
        }
        return cal;
    }

    /** For a search: the values of each of the view's filters whose name matches it. */
    private JsonArray filterSuggestions(JsonObject view, String search, Session s, long lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : view.getAsJsonArray("filters")) {
            JsonObject filter = e.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonObject row : rows(str(find(str(filter, "selection_view_id"), null), "selector_id"), s)) {
                String name = mApi.text(row.get("name"), lang);
                if (name != null && name.toLowerCase(Locale.ROOT).contains(search)) values.add(structured(mApi.loc(row, lang).getAsJsonObject(), lang, null));
            }
            if (values.size() > 0) out.add(obj("filter_id", str(filter, "id"), "name", mApi.loc(filter.get("name"), lang), "values", values));
        }
        return out;
    }

    // ---- submit ----

    /** A submitted value in the seed's plain form: text-locale and entity names become localised strings, a date-time with its zone its string. */
    private JsonElement normalize(JsonElement value, JsonElement old, long lang) {
        if (value == null || !value.isJsonObject()) return value == null ? JsonNull.INSTANCE : value;
        JsonObject o = Api.copy(value).getAsJsonObject();
        o.remove("lang_id");
        if (o.has("tz") && o.get("value") != null && o.get("value").isJsonPrimitive()) return o.get("value");
        if (o.has("value") && o.get("value").isJsonArray()) return localised(o.getAsJsonArray("value"), old, lang);
        if (o.has("name") && o.get("name").isJsonArray()) o.add("name", localised(o.getAsJsonArray("name"), old != null && old.isJsonObject() ? old.getAsJsonObject().get("name") : null, lang));
        return o;
    }

    private JsonElement localised(JsonArray values, JsonElement old, long lang) {
        JsonObject out = new JsonObject();
        if (old != null && old.isJsonPrimitive()) out.add(mApi.code(lang), old);
        if (old != null && old.isJsonObject() && !old.getAsJsonObject().has("id")) for (Map.Entry<String, JsonElement> e : old.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
        for (JsonElement v : values) {
            JsonObject c = v.getAsJsonObject();
            JsonElement id = c.get("lang_id");
            if (c.get("value") != null && !c.get("value").isJsonNull()) out.add(mApi.code(id == null || id.isJsonNull() ? lang : id.getAsLong()), c.get("value"));
        }
        return out.size() == 0 ? JsonNull.INSTANCE : out; // no text in any language: a field without a value
    }

    /** A picked entity comes as its id alone; it is stored with the name of that row of the field's selection view. */
    private JsonElement named(JsonObject view, String dataName, JsonElement value, Session s) {
        if (view == null || !view.has("fields") || !value.isJsonObject() || !value.getAsJsonObject().has("id") || value.getAsJsonObject().has("name")) return value;
        for (JsonElement e : view.getAsJsonArray("fields")) {
            JsonObject field = e.getAsJsonObject();
            if (!dataName.equals(str(field, "data_name")) || !"entity_item".equals(str(field, "type_name")) || !field.has("selection_view_id")) continue;
            for (JsonObject row : rows(str(find(str(field, "selection_view_id"), null), "selector_id"), s)) {
                if (str(row, "id").equals(str(value.getAsJsonObject(), "id"))) return obj("id", str(row, "id"), "name", row.get("name"));
            }
        }
        return value;
    }

    /** A form opened as a picker field's "create new" has that field's id as its item (FormDataProvider): its submit adds a row. */
    private boolean pickerField(String itemId, JsonObject view) {
        if (view == null) return false;
        for (JsonElement v : mApi.mSeed.getAsJsonArray("views")) {
            if (v.getAsJsonObject().has("fields")) for (JsonElement f : v.getAsJsonObject().getAsJsonArray("fields")) {
                if (itemId.equals(str(f.getAsJsonObject(), "id")) && str(view, "view_id").equals(str(f.getAsJsonObject(), "selection_view_id"))) return true;
            }
        }
        return false;
    }

    private Object submit(Req r, Session s) {
        JsonObject view = r.str("view_id") == null ? null : find(r.str("view_id"), null);
        String selector = r.str("selector_id") != null ? r.str("selector_id") : view == null ? null : str(view, "selector_id");
        JsonObject fields = r.p.get("fields") != null && r.p.get("fields").isJsonObject() ? r.p.getAsJsonObject("fields") : new JsonObject();
        String itemId = r.str("item_id");
        JsonObject res;
        if ("languages".equals(selector)) {
            long lang = fields.has("lang_id") ? fields.get("lang_id").getAsLong() : r.lng("item_id", 0);
            boolean known = false;
            for (JsonElement l : mApi.mSeed.getAsJsonArray("languages")) known |= l.getAsJsonObject().get("id").getAsLong() == lang;
            if (!known) throw new Fail(404, "not_found");
            if (lang != s.lang) s.viewsChanged = s.settingsChanged = true;
            s.lang = lang;
            res = obj("id", Long.toString(lang), "item_id", Long.toString(lang));
        } else if ("modes".equals(selector)) {
            JsonObject mode = row(stored(selector), String.valueOf(itemId));
            if (mode.has("unsupported")) throw new Fail(403, "not_allowed");
            res = obj("id", itemId, "item_id", itemId, "name", mApi.text(mode.get("name"), s.lang), "switch_current_view", mode.get("switch_view"));
        } else if ("persons".equals(selector)) {
            Person me = mApi.me(r);
            if (itemId != null && !itemId.isEmpty() && !itemId.equals(Long.toString(me.id))) throw new Fail(403, "not_allowed");
            for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
                if (f.getKey().matches("id|email|name")) continue;
                JsonElement v = normalize(f.getValue(), me.row.get(f.getKey()), s.lang);
                me.row.add(f.getKey(), v.isJsonObject() && !v.getAsJsonObject().has("id") ? new JsonPrimitive(String.valueOf(mApi.text(v, s.lang))) : v);
            }
            res = obj("id", Long.toString(me.id), "item_id", Long.toString(me.id), "name", me.name());
        } else {
            List<JsonObject> rows = stored(selector);
            if (r.p.get("items_ids") != null && r.p.get("items_ids").isJsonArray()) {
                for (JsonElement id : r.p.getAsJsonArray("items_ids")) row(rows, id.getAsString()).addProperty("parent_id", itemId);
                res = obj("id", itemId, "item_id", itemId);
            } else {
                JsonObject row;
                if (itemId == null || itemId.isEmpty() || pickerField(itemId, view)) {
                    row = obj("id", Long.toString(mApi.next()));
                    rows.add(row);
                } else {
                    row = row(rows, itemId);
                }
                for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
                    if (!f.getKey().equals("id")) row.add(f.getKey(), normalize(named(view, f.getKey(), f.getValue(), s), row.get(f.getKey()), s.lang));
                }
                res = obj("id", str(row, "id"), "item_id", str(row, "id"), "name", mApi.text(row.get("name"), s.lang));
            }
        }
        if (r.str("activity") != null) res.addProperty("activity", r.str("activity"));
        res.addProperty("current_lang_id", s.lang);
        return res;
    }

    /** "delete" removes the row of the view's selector; other activities are recorded and acknowledged. */
    private Object activity(Req r, Session s) {
        String itemId = r.str("item_id"), activity = r.str("activity");
        if ("delete".equals(activity)) {
            JsonObject view = find(r.str("view_id"), null);
            List<JsonObject> rows = mApi.mRows.get(str(view, "selector_id"));
            if (rows == null) throw new Fail(403, "not_allowed");
            rows.remove(row(rows, String.valueOf(itemId)));
        } else {
            mApi.mActivities.add(obj("view_id", r.str("view_id"), "item_id", itemId, "activity", activity, "person", s.person));
        }
        return obj("activity", activity, "id", itemId, "item_id", itemId, "current_lang_id", s.lang);
    }
}
