/*
 * Keeps an in-memory back-end built from a JSON seed, whose "D+n" dates are first turned into real
 * UTC times, and answers each request path through route. route records the path, hands views to
 * Views and otherwise calls one handler per endpoint. Handlers signal failure by throwing Fail,
 * which error turns into a body carrying the seed's numeric id for that code. A client first
 * registers an instance, then opens a session whose id most endpoints look up; login takes two
 * steps: check_username stores the email on the session, and authenticateUser checks the password
 * against it. Chat, contact, schedule and file handlers change shared maps and lists, taking fresh
 * ids from next(), which counts up from 1001, and push presence, message and deletion events to
 * sockets by person id.
 */
package co.galtefen.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import co.galtefen.stub.BackendStub.Fail;
import co.galtefen.stub.BackendStub.Req;

/**
 * The back-end stand-in's state (instances, sessions, persons, chat, schedules, files, explore rows)
 * and its endpoints, except views, menus, explore and submit, which are in {@link Views}.
 */
final class Api {

    static final String DT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    final JsonObject mSeed;
    final BackendStub.Sockets mSockets;
    final Views mViews;
    final Map<Long, Long> mInstances = new HashMap<>();
    final Map<String, Session> mSessions = new HashMap<>();
    final Map<Long, Person> mPersons = new LinkedHashMap<>();
    final Map<Long, Group> mGroups = new LinkedHashMap<>();
    final List<Msg> mMessages = new ArrayList<>();
    final List<JsonObject> mSchedules = new ArrayList<>();
    final Map<Long, FileRec> mFiles = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> mRows = new HashMap<>();
    final List<JsonObject> mPasswordResets = new ArrayList<>();
    final List<JsonObject> mActivities = new ArrayList<>();
    final List<String> mCalls = new ArrayList<>();
    String mCommunityType;
    private long mNextId = 1000;

    Api(JsonObject seed, BackendStub.Sockets sockets) {
        mSeed = resolveDates(seed).getAsJsonObject();
        mSockets = sockets;
        mCommunityType = mSeed.getAsJsonObject("community").get("type").getAsString();
        for (JsonElement e : mSeed.getAsJsonArray("persons")) {
            Person p = new Person(e.getAsJsonObject());
            mPersons.put(p.id, p);
        }
        for (JsonElement e : mSeed.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = new Group(o.get("id").getAsLong(), str(o, "name"), o.get("created").getAsString());
            for (JsonElement u : o.getAsJsonArray("users")) g.users.add(u.getAsLong());
            if (o.has("not_auth")) for (Map.Entry<String, JsonElement> n : o.getAsJsonObject("not_auth").entrySet()) g.notAuth.put(Long.parseLong(n.getKey()), n.getValue().getAsInt());
            mGroups.put(g.id, g);
        }
        for (JsonElement e : mSeed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            Msg m = new Msg(next(), o.get("group").getAsLong(), o.get("author").getAsLong(), o.get("msg").getAsString(), UUID.randomUUID().toString(), o.get("dt").getAsString());
            if (o.has("read_by")) for (JsonElement r : o.getAsJsonArray("read_by")) m.readBy.add(r.getAsLong());
            mMessages.add(m);
        }
        for (JsonElement e : mSeed.getAsJsonArray("schedules")) {
            JsonObject o = copy(e).getAsJsonObject();
            o.addProperty("id", next());
            mSchedules.add(o);
        }
        for (JsonElement e : mSeed.getAsJsonArray("files")) {
            JsonObject o = e.getAsJsonObject();
            mFiles.put(o.get("id").getAsLong(), new FileRec(o.get("name").getAsString(), o.get("mime").getAsString(), Base64.getDecoder().decode(o.get("b64").getAsString())));
        }
        for (Map.Entry<String, JsonElement> e : mSeed.getAsJsonObject("rows").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) list.add(r.getAsJsonObject());
            mRows.put(e.getKey(), list);
        }
        mViews = new Views(this);
    }

    long next() {
        return ++mNextId;
    }

    Object route(Req r) {
        String p = r.path;
        mCalls.add(p);
        if (p.startsWith("/api/file/thumb/")) return thumb(p.substring("/api/file/thumb/".length()));
        if (p.startsWith("/api/view/") || p.equals("/api/instance/download_views")) return mViews.route(r);
        switch (p) {
            case "/api/instance/register_instance": return registerInstance(r);
            case "/api/auth/create_session": return createSession(r);
            case "/api/instance/download_settings_update": return settings(r);
            case "/api/auth/seance_start": return seance(r, true);
            case "/api/auth/seance_end": return seance(r, false);
            case "/api/instance/terms_and_conds": return obj("terms_and_conds", terms(session(r).lang));
            case "/api/instance/download_dict_items": return dict(r.str("dict"));
            case "/api/instance/download_ui_tr_update": return uiTexts(r);
            case "/api/instance/download_ui_langs_update": return langsUpdate(r, false);
            case "/api/instance/download_data_langs_update": return langsUpdate(r, true);
            case "/api/instance/assembly_views_update_completed":
            case "/api/instance/settings_update_completed": session(r); return new JsonObject();
            case "/api/auth/check_username": return checkUsername(r);
            case "/api/auth/authenticateUser": return authenticate(r);
            case "/api/auth/signup": return signUp(r);
            case "/api/auth/resetpassword": return resetPassword(r);
            case "/api/auth/logout": return logout(r);
            case "/api/auth/join_community": return joinCommunity(r);
            case "/api/auth/check_community_pwd": session(r); checkCommunity(r.str("community_password")); return new JsonObject();
            case "/api/user/register_device_token": session(r).deviceToken = r.str("device_token"); return new JsonObject();
            case "/api/user/set_online_status": return setOnlineStatus(r);
            case "/api/chat/get_groups": return getGroups(r);
            case "/api/chat/get_messages": return getMessages(r);
            case "/api/chat/send_message": return sendMessage(r);
            case "/api/chat/create_group": return createGroup(r);
            case "/api/chat/edit_group": return editGroup(r);
            case "/api/chat/remove_group_participants": return removeParticipants(r);
            case "/api/chat/mark_as_read": return markAsRead(r);
            case "/api/chat/update_message": return updateMessage(r);
            case "/api/chat/delete_message": return deleteMessage(r);
            case "/api/chat/accept_invite":
            case "/api/chat/block_invite":
            case "/api/chat/delete_invite": return invite(r, p.substring(p.lastIndexOf('/') + 1));
            case "/api/chat/block_contact":
            case "/api/chat/unblock_contact":
            case "/api/chat/delete_contact": return contact(r, p.substring(p.lastIndexOf('/') + 1));
            case "/api/user/load_my_schedule": return loadSchedule(r);
            case "/api/user/add_my_schedule_item":
            case "/api/user/update_my_schedule_item": return saveSchedule(r, p.contains("/add_"));
            case "/api/user/remove_my_schedule_item": return removeSchedule(r);
            case "/api/user/get_my_schedule_item_participants": return participants(r);
            case "/api/location/address_by_coordinates": return addressByCoordinates(r);
            case "/api/location/check_address": return checkAddress(r);
            case "/api/location/coordinates_by_address": return coordinatesByAddress(r);
            case "/api/file/upload": return upload(r);
            default:
                if (!p.startsWith("/api/")) return staticFile(p.substring(1));
                throw new Fail(404, "not_found");
        }
    }

    JsonObject error(Fail f) {
        JsonElement id = mSeed.getAsJsonObject("errors").get(f.code);
        return obj("error", f.code, "error_id", id == null ? 0 : id.getAsLong(), "data", f.data);
    }

    // ---- sessions and instance ----

    Session session(Req r) {
        Session s = mSessions.get(r.str("session_id"));
        if (s == null) throw new Fail(401, "invalid_session");
        return s;
    }

    Person me(Req r) {
        Session s = session(r);
        if (s.person == 0) throw new Fail(401, "login_required");
        return mPersons.get(s.person);
    }

    private Person person(long id) {
        Person p = mPersons.get(id);
        if (p == null) throw new Fail(404, "not_found");
        return p;
    }

    private Object registerInstance(Req r) {
        long id = next();
        long lang = 0;
        for (JsonElement l : mSeed.getAsJsonArray("languages")) {
            if (l.getAsJsonObject().get("short_code").getAsString().equals(r.str("system_lang_code"))) lang = l.getAsJsonObject().get("id").getAsLong();
        }
        mInstances.put(id, lang == 0 ? mSeed.getAsJsonObject("settings").get("default_ui_language_id").getAsLong() : lang);
        return obj("instance_id", Long.toString(id));
    }

    /** A new session of an instance ends its earlier ones. */
    private Object createSession(Req r) {
        long instance = r.lng("instance_id", 0);
        if (!mInstances.containsKey(instance)) throw new Fail(404, "not_found");
        mSessions.values().removeIf(s -> s.instance == instance);
        Session s = new Session(UUID.randomUUID().toString(), instance, mInstances.get(instance));
        mSessions.put(s.id, s);
        return obj("session_id", s.id, "view_id", mSeed.get("start_view").getAsString());
    }

    private Object settings(Req r) {
        Session s = session(r);
        JsonObject o = loc(mSeed.get("settings"), s.lang).getAsJsonObject();
        o.remove("AndroidVersion");
        o.addProperty("current_lang_id", s.lang);
        return o;
    }

    /** A session's first seance reports everything as updated; later ones only what changed since. */
    private Object seance(Req r, boolean start) {
        Session s = session(r);
        s.seance = start;
        JsonObject o = obj("user_id", s.person == 0 ? 0 : mPersons.get(s.person).userId, "person_id", s.person,
                "AndroidVersion", mSeed.getAsJsonObject("settings").get("AndroidVersion"));
        if (start) {
            o.addProperty("supported_ui_langs_updated", s.fresh);
            o.addProperty("supported_data_langs_updated", s.fresh);
            o.addProperty("ui_text_updated", s.fresh);
            o.addProperty("explore_menu_items_updated", s.fresh || s.viewsChanged);
            o.addProperty("supported_assembly_views_updated", s.fresh || s.viewsChanged);
            o.addProperty("settings_updated", s.fresh || s.settingsChanged);
            s.fresh = s.viewsChanged = s.settingsChanged = false;
        }
        return o;
    }

    JsonObject terms(long lang) {
        JsonObject c = mSeed.getAsJsonObject("community");
        JsonObject t = loc(mSeed.getAsJsonObject("terms").get(mCommunityType), lang).getAsJsonObject();
        t.add("community_name", loc(c.get("name"), lang));
        t.add("product_name", c.get("product_name"));
        t.add("paid_membership", c.get("paid_membership"));
        t.addProperty("community_type", mCommunityType);
        return t;
    }

    /** Dictionaries carry no session, so their texts are in the default UI language. */
    private Object dict(String name) {
        JsonElement list;
        if ("langs_list".equals(name)) {
            list = new JsonArray();
            for (JsonElement l : mSeed.getAsJsonArray("languages")) {
                JsonObject o = copy(l).getAsJsonObject();
                o.remove("name");
                list.getAsJsonArray().add(o);
            }
        } else {
            list = mSeed.getAsJsonObject("dicts").get(String.valueOf(name));
            if (list == null) throw new Fail(404, "not_found");
        }
        return obj(name, loc(list, mSeed.getAsJsonObject("settings").get("default_ui_language_id").getAsLong()));
    }

    private Object uiTexts(Req r) {
        session(r);
        JsonArray out = new JsonArray();
        for (JsonElement t : mSeed.getAsJsonArray("ui_texts")) {
            JsonObject o = t.getAsJsonObject();
            for (JsonElement l : mSeed.getAsJsonArray("languages")) {
                JsonObject lang = l.getAsJsonObject();
                out.add(obj("id", o.get("id"), "symbolic_name", o.get("sn"), "language_id", lang.get("id"),
                        "text", o.get(lang.get("short_code").getAsString()), "type", "ui"));
            }
        }
        return obj("ui_texts_update_package", out);
    }

    private Object langsUpdate(Req r, boolean data) {
        session(r);
        JsonArray out = new JsonArray();
        for (JsonElement l : mSeed.getAsJsonArray("languages")) {
            boolean on = !data || l.getAsJsonObject().get("isDataLanguage").getAsBoolean();
            out.add(obj("id", l.getAsJsonObject().get("id"), "type", on ? "new" : "remove"));
        }
        return obj("data_langs_update_package", out);
    }

    // ---- authentication ----

    private Person byEmail(String email) {
        for (Person p : mPersons.values()) if (p.email().equalsIgnoreCase(String.valueOf(email).trim())) return p;
        return null;
    }

    private Object checkUsername(Req r) {
        Session s = session(r);
        Person p = byEmail(r.str("username"));
        if (p == null) throw new Fail(404, "unknown_user");
        s.pendingEmail = p.email();
        return obj("username_exists", true, "email", p.email(), "name", p.name());
    }

    /** Checks the password of the user named in check_username; a non-member gets the terms to join. */
    private Object authenticate(Req r) {
        Session s = session(r);
        Person p = byEmail(s.pendingEmail);
        if (p == null) throw new Fail(400, "unknown_user");
        if (p.password == null || !p.password.equals(r.str("password"))) throw new Fail(401, "wrong_password");
        s.verified = p.id;
        if (!p.member) {
            Fail f = new Fail(403, "terms");
            f.data.add("terms_and_conds", terms(s.lang));
            throw f;
        }
        s.person = p.id;
        return obj("person_id", p.id, "user_id", p.userId, "user_authenticated", true);
    }

    private void checkCommunity(String password) {
        if ("CLOSE".equalsIgnoreCase(mCommunityType)) throw new Fail(403, "registration_closed");
        if ("PASSWORD".equalsIgnoreCase(mCommunityType) && !mSeed.getAsJsonObject("community").get("password").getAsString().equals(password)) {
            throw new Fail(403, "wrong_community_password");
        }
    }

    private Object joinCommunity(Req r) {
        Session s = session(r);
        Person p = mPersons.get(s.person != 0 ? s.person : s.verified);
        if (p == null) throw new Fail(401, "login_required");
        checkCommunity(r.str("community_password"));
        p.member = true;
        s.person = p.id;
        return obj("person_id", p.id, "user_id", p.userId);
    }

    /** Signing up joins the community; in a password community only with its password. */
    private Object signUp(Req r) {
        Session s = session(r);
        String email = String.valueOf(r.str("email")).trim();
        if (byEmail(email) != null) throw new Fail(409, "email_taken");
        String code = r.str("community_password");
        if (code != null || !"PASSWORD".equalsIgnoreCase(mCommunityType)) checkCommunity(code);
        JsonObject o = obj("id", next(), "user_id", next(), "first_name", r.str("firstName"), "last_name", r.str("lastName"),
                "email", email, "password", r.str("password"), "member", code != null || "OPEN".equalsIgnoreCase(mCommunityType));
        Person p = new Person(o);
        mPersons.put(p.id, p);
        s.pendingEmail = email;
        return obj("person_id", p.id);
    }

    private Object resetPassword(Req r) {
        session(r);
        Person p = byEmail(r.str("email"));
        if (p == null) throw new Fail(404, "unknown_user");
        mPasswordResets.add(obj("person_id", p.id, "dt", dt(System.currentTimeMillis())));
        return new JsonObject();
    }

    private Object logout(Req r) {
        Session s = session(r);
        long id = s.person;
        s.person = s.verified = 0;
        s.pendingEmail = s.deviceToken = null;
        boolean stillIn = false;
        for (Session o : mSessions.values()) stillIn |= o.person == id;
        if (id != 0 && !stillIn) setOnline(mPersons.get(id), false);
        return new JsonObject();
    }

    private Object setOnlineStatus(Req r) {
        Session s = session(r);
        if (s.person != 0) setOnline(mPersons.get(s.person), true);
        return new JsonObject();
    }

    /** A change of someone's presence is pushed to the people who share a contact or a chat with them. */
    private void setOnline(Person p, boolean online) {
        if (p.online == online) return;
        p.online = online;
        Set<Long> concerned = new LinkedHashSet<>(p.contacts);
        for (Group g : mGroups.values()) if (g.users.contains(p.id)) concerned.addAll(g.users);
        concerned.remove(p.id);
        for (long id : concerned) mSockets.push(id, "system:update_online_status", p.id, null);
    }

    JsonObject user(Person p) {
        return obj("id", p.id, "user_id", p.userId, "name", p.name(), "email", p.email(), "ava_line", p.initials(), "img_file_id", p.img());
    }

    // ---- chat ----

    private Group group(Req r, Person me) {
        Group g = mGroups.get(r.lng("group_id", 0));
        if (g == null) throw new Fail(404, "not_found");
        if (!g.users.contains(me.id)) throw new Fail(403, "not_allowed");
        return g;
    }

    private int unread(Group g, long viewer) {
        int n = 0;
        for (Msg m : mMessages) if (m.group == g.id && m.author != viewer && !m.readBy.contains(viewer)) n++;
        return n;
    }

    /** The viewer's unread count over the chats that are not invites. */
    private int totalUnread(long viewer) {
        int n = 0;
        for (Group g : mGroups.values()) if (g.users.contains(viewer) && g.status(viewer) != 1) n += unread(g, viewer);
        return n;
    }

    private Msg last(Group g) {
        Msg last = null;
        for (Msg m : mMessages) if (m.group == g.id) last = m;
        return last;
    }

    private JsonObject groupJson(Group g, long viewer) {
        JsonArray users = new JsonArray();
        for (long u : g.users) users.add(user(mPersons.get(u)));
        Msg last = last(g);
        return obj("group_id", g.id, "name", g.name, "users", users, "created_dt", g.created, "unread_cnt", unread(g, viewer),
                "last_msg_txt", last == null ? null : last.text, "last_msg_dt", last == null ? null : last.dt, "not_auth", g.status(viewer));
    }

    private JsonObject msgJson(Msg m, long viewer) {
        return obj("id", m.id, "ct_chat_group_id", m.group, "dt_creation", m.dt, "msg", m.text, "guid", m.guid,
                "read", m.author == viewer || m.readBy.contains(viewer), "author", user(mPersons.get(m.author)), "unread_cnt", totalUnread(viewer));
    }

    /** not_auth=1 lists the invites (chats started by people who aren't contacts yet), else the other chats. */
    private Object getGroups(Req r) {
        Person me = me(r);
        boolean invites = r.lng("not_auth", 0) == 1;
        String search = lower(r.str("search_value"));
        String only = r.str("group_id");
        List<Group> list = new ArrayList<>();
        int invitesUnread = 0;
        for (Group g : mGroups.values()) {
            if (!g.users.contains(me.id)) continue;
            if (g.status(me.id) == 1) invitesUnread++;
            if ((g.status(me.id) == 1) != invites || (only != null && !only.equals(Long.toString(g.id)))) continue;
            if (search != null && !lower(groupJson(g, me.id).toString()).contains(search)) continue;
            list.add(g);
        }
        list.sort(Comparator.comparing((Group g) -> last(g) == null ? g.created : last(g).dt).reversed());
        JsonArray out = new JsonArray();
        int[] page = page(list.size(), (int) r.lng("page", 1), (int) r.lng("limit", 0));
        for (int i = page[0]; i < page[1]; i++) out.add(groupJson(list.get(i), me.id));
        return obj("groups", out, "unread_cnt", totalUnread(me.id), "unread_invites_cnt", invitesUnread,
                "page", page[2], "row_count", list.size(), "page_count", page[3]);
    }

    /** {from, to, page, page count} of a 1-based page; a limit of 0 takes everything. */
    static int[] page(int total, int page, int limit) {
        if (limit <= 0) return new int[]{0, total, 1, 1};
        int count = Math.max(1, (total + limit - 1) / limit);
        int from = Math.min(total, (Math.max(page, 1) - 1) * limit);
        return new int[]{from, Math.min(total, from + limit), Math.max(page, 1), count};
    }

    /** Oldest first; paging goes back from last_message_id. */
    private Object getMessages(Req r) {
        Person me = me(r);
        Group g = group(r, me);
        String search = lower(r.str("search"));
        long before = r.lng("last_message_id", Long.MAX_VALUE);
        int limit = (int) r.lng("limit", 20);
        List<Msg> list = new ArrayList<>();
        for (Msg m : mMessages) {
            if (m.group == g.id && m.id < before && (search == null || lower(m.text).contains(search))) list.add(m);
        }
        JsonArray out = new JsonArray();
        for (Msg m : list.subList(Math.max(0, list.size() - limit), list.size())) out.add(msgJson(m, me.id));
        return obj("messages", out, "limit", limit);
    }

    private Object sendMessage(Req r) {
        Person me = me(r);
        Group g = group(r, me);
        for (long u : g.users) if (me.blocked.contains(u) && g.users.size() == 2) throw new Fail(403, "user_is_blocked");
        Msg m = new Msg(next(), g.id, me.id, String.valueOf(r.str("msg")), r.str("guid") == null ? UUID.randomUUID().toString() : r.str("guid"),
                dt(System.currentTimeMillis()));
        m.readBy.add(me.id);
        mMessages.add(m);
        for (long u : g.users) {
            if (!mPersons.get(u).blocked.contains(me.id)) mSockets.push(u, "chat:message", me.id, msgJson(m, u));
        }
        return obj("id", Long.toString(m.id));
    }

    /** A chat with one person reuses the existing one; a person who isn't a contact yet gets an invite. */
    private Object createGroup(Req r) {
        Person me = me(r);
        Set<Long> users = new LinkedHashSet<>();
        users.add(me.id);
        if (r.p.get("participants") != null && r.p.get("participants").isJsonArray()) {
            for (JsonElement e : r.p.getAsJsonArray("participants")) users.add(person(e.getAsLong()).id);
        }
        for (long u : users) {
            if (me.blocked.contains(u)) throw new Fail(403, "user_is_blocked");
            if (mPersons.get(u).blocked.contains(me.id)) throw new Fail(403, "contact_blocked");
        }
        if (users.size() < 2) throw new Fail(400, "bad_request");
        Group g = null;
        for (Group o : mGroups.values()) if (users.size() == 2 && o.users.size() == 2 && o.users.containsAll(users)) g = o;
        if (g == null) {
            g = new Group(next(), r.str("name"), dt(System.currentTimeMillis()));
            g.users.addAll(users);
            for (long u : users) {
                if (u != me.id && !me.contacts.contains(u)) {
                    g.notAuth.put(u, 1);
                    g.notAuth.put(me.id, 2);
                }
            }
            mGroups.put(g.id, g);
        }
        return obj("group", groupJson(g, me.id));
    }

    private Object editGroup(Req r) {
        Person me = me(r);
        Group g = group(r, me);
        if (r.str("name") != null) g.name = r.str("name");
        if (r.p.get("participants") != null && r.p.get("participants").isJsonArray()) {
            Set<Long> users = new LinkedHashSet<>();
            users.add(me.id);
            for (JsonElement e : r.p.getAsJsonArray("participants")) users.add(person(e.getAsLong()).id);
            g.users.clear();
            g.users.addAll(users);
        }
        JsonArray info = new JsonArray();
        info.add(groupJson(g, me.id));
        return obj("info", info);
    }

    private Object removeParticipants(Req r) {
        Person me = me(r);
        Group g = group(r, me);
        if (r.p.get("participants") != null) for (JsonElement e : r.p.getAsJsonArray("participants")) g.users.remove(e.getAsLong());
        if (g.users.isEmpty()) mGroups.remove(g.id);
        return new JsonObject();
    }

    private Object markAsRead(Req r) {
        Person me = me(r);
        Group g = group(r, me);
        Set<Long> ids = new LinkedHashSet<>();
        if (r.p.get("msgs") != null) for (JsonElement e : r.p.getAsJsonArray("msgs")) ids.add(e.getAsLong());
        for (Msg m : mMessages) if (m.group == g.id && ids.contains(m.id)) m.readBy.add(me.id);
        return new JsonObject();
    }

    private Msg myMessage(Req r, Person me, Group g) {
        long id = r.lng("id", 0);
        for (Msg m : mMessages) {
            if (m.id == id && m.group == g.id) {
                if (m.author != me.id) throw new Fail(403, "not_allowed");
                return m;
            }
        }
        throw new Fail(404, "not_found");
    }

    private Object updateMessage(Req r) {
        Person me = me(r);
        myMessage(r, me, group(r, me)).text = String.valueOf(r.str("msg"));
        return new JsonObject();
    }

    private Object deleteMessage(Req r) {
        Person me = me(r);
        Group g = group(r, me);
        Msg m = myMessage(r, me, g);
        mMessages.remove(m);
        for (long u : g.users) mSockets.push(u, "chat:delete_message", me.id, obj("id", m.id, "ct_chat_group_id", g.id));
        return new JsonObject();
    }

    /** accept makes the two contacts of each other; block blocks the inviter; both block and delete drop the invite. */
    private Object invite(Req r, String action) {
        Person me = me(r);
        Group g = group(r, me);
        if ("accept_invite".equals(action)) {
            Person other = person(r.lng("person_id", 0));
            me.contacts.add(other.id);
            other.contacts.add(me.id);
            g.notAuth.clear();
            return new JsonObject();
        }
        if ("block_invite".equals(action)) me.blocked.add(person(r.lng("person_id", 0)).id);
        g.users.remove(me.id);
        g.notAuth.remove(me.id);
        if (g.users.isEmpty()) mGroups.remove(g.id);
        return new JsonObject();
    }

    private Object contact(Req r, String action) {
        Person me = me(r);
        Person other = person(r.lng("person_id", 0));
        if ("block_contact".equals(action)) me.blocked.add(other.id);
        if ("unblock_contact".equals(action)) me.blocked.remove(other.id);
        if ("delete_contact".equals(action)) {
            me.contacts.remove(other.id);
            other.contacts.remove(me.id);
        }
        return new JsonObject();
    }

    // ---- my schedule ----

    private boolean visible(JsonObject sc, long person) {
        return sc.get("owner").getAsLong() == person || sc.getAsJsonArray("parties").contains(new JsonPrimitive(Long.toString(person)));
    }

    private JsonObject scheduleJson(JsonObject sc) {
        JsonObject o = copy(sc).getAsJsonObject();
        o.remove("owner");
        return o;
    }

    private JsonObject mySchedule(Req r, Person me, boolean own) {
        for (JsonObject sc : mSchedules) {
            if (sc.get("id").getAsString().equals(r.str("id")) && (own ? sc.get("owner").getAsLong() == me.id : visible(sc, me.id))) return sc;
        }
        throw new Fail(404, "not_found");
    }

    private Object loadSchedule(Req r) {
        Person me = me(r);
        long from = parseDt(r.str("schedule_from"), Long.MIN_VALUE), to = parseDt(r.str("schedule_to"), Long.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (JsonObject sc : mSchedules) {
            if (visible(sc, me.id) && parseDt(str(sc, "start_dt"), 0) < to && parseDt(str(sc, "end_dt"), 0) >= from) out.add(scheduleJson(sc));
        }
        return obj("schedules", out);
    }

    private static final String[] SCHEDULE_KEYS = {"type", "name", "start_dt", "end_dt", "notes", "location", "color", "alerts", "parties", "event_id"};

    /** Adding an event with include_sub_events also adds its sub-events (rows of the events selector). */
    private Object saveSchedule(Req r, boolean add) {
        Person me = me(r);
        JsonObject sc = add ? obj("id", next(), "owner", me.id, "parties", new JsonArray(), "alerts", new JsonArray()) : mySchedule(r, me, true);
        for (String k : SCHEDULE_KEYS) if (r.p.has(k) && !r.p.get(k).isJsonNull()) sc.add(k, r.p.get(k));
        if (add) {
            mSchedules.add(sc);
            if ("true".equals(r.str("include_sub_events"))) {
                for (JsonObject e : subEvents(str(sc, "event_id"))) {
                    JsonObject sub = obj("id", next(), "owner", me.id, "type", sc.get("type"), "name", text(e.get("name"), session(r).lang), "start_dt", e.get("from_dt"),
                            "end_dt", e.get("to_dt"), "color", sc.get("color"), "event_id", e.get("id"), "parties", new JsonArray(), "alerts", new JsonArray());
                    mSchedules.add(sub);
                }
            }
        }
        return obj("schedule", scheduleJson(sc), "id", sc.get("id").getAsString());
    }

    List<JsonObject> subEvents(String eventId) {
        List<JsonObject> out = new ArrayList<>();
        if (eventId == null) return out;
        for (JsonObject e : mRows.get("events")) {
            if (eventId.equals(str(e, "parent_id"))) {
                out.add(e);
                out.addAll(subEvents(str(e, "id")));
            }
        }
        return out;
    }

    private Object removeSchedule(Req r) {
        Person me = me(r);
        JsonObject sc = mySchedule(r, me, true);
        mSchedules.remove(sc);
        if ("true".equals(r.str("include_sub_events"))) {
            for (JsonObject e : subEvents(str(sc, "event_id"))) {
                mSchedules.removeIf(o -> o.get("owner").getAsLong() == me.id && str(e, "id").equals(str(o, "event_id")));
            }
        }
        return new JsonObject();
    }

    private Object participants(Req r) {
        Person me = me(r);
        JsonObject sc = mySchedule(r, me, false);
        JsonArray items = new JsonArray();
        Set<Long> ids = new LinkedHashSet<>();
        ids.add(sc.get("owner").getAsLong());
        for (JsonElement e : sc.getAsJsonArray("parties")) ids.add(e.getAsLong());
        for (long id : ids) {
            Person p = mPersons.get(id);
            if (p != null) items.add(obj("id", p.id, "name", p.name(), "img_file_id", p.img(), "email", p.email()));
        }
        return obj("items", items);
    }

    // ---- locations: geocoding over the seed's address table ----

    private JsonObject nearest(double lat, double lon) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : mSeed.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            double d = Math.pow(a.get("lat").getAsDouble() - lat, 2) + Math.pow(a.get("lon").getAsDouble() - lon, 2);
            if (d < bestD) {
                best = a;
                bestD = d;
            }
        }
        return best;
    }

    private Object addressByCoordinates(Req r) {
        Session s = session(r);
        JsonObject a = nearest(Double.parseDouble(r.str("lat")), Double.parseDouble(r.str("lon")));
        JsonObject out = new JsonObject();
        for (String k : new String[]{"country", "city", "street"}) out.addProperty(k, text(a.get(k), s.lang));
        return out;
    }

    /** Each given level is matched, in any language, against the address table. */
    private Object checkAddress(Req r) {
        Session s = session(r);
        JsonObject fields = r.p.get("fields") != null && r.p.get("fields").isJsonObject() ? r.p.getAsJsonObject("fields") : new JsonObject();
        JsonObject data = new JsonObject();
        JsonArray addresses = mSeed.getAsJsonArray("addresses");
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            for (int i = 0; i < addresses.size(); i++) {
                JsonElement level = addresses.get(i).getAsJsonObject().get(f.getKey());
                if (level == null || f.getValue().isJsonNull() || !lower(level.toString()).contains(lower(f.getValue().getAsString()))) continue;
                JsonArray names = new JsonArray();
                for (JsonElement l : mSeed.getAsJsonArray("languages")) {
                    long id = l.getAsJsonObject().get("id").getAsLong();
                    names.add(obj("lang_id", id, "value", text(level, id)));
                }
                data.add(f.getKey(), obj("id", f.getKey() + "-" + (i + 1), "name", text(level, s.lang), "names", names));
                break;
            }
        }
        return obj("data", data);
    }

    private Object coordinatesByAddress(Req r) {
        session(r);
        String q = lower(r.str("address"));
        JsonObject best = null;
        int bestScore = 0;
        for (JsonElement e : mSeed.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            int score = 0;
            for (String k : new String[]{"street", "city", "country"}) {
                score *= 2;
                for (Map.Entry<String, JsonElement> t : a.getAsJsonObject(k).entrySet()) {
                    if (q != null && q.contains(lower(t.getValue().getAsString()))) score += 1;
                }
            }
            if (score > bestScore) {
                best = a;
                bestScore = score;
            }
        }
        if (best == null) throw new Fail(404, "not_found");
        return obj("lat", best.get("lat"), "lon", best.get("lon"));
    }

    // ---- files ----

    private Object upload(Req r) {
        session(r);
        if (r.file == null) throw new Fail(400, "bad_request");
        long id = next();
        mFiles.put(id, r.file);
        return obj("id", Long.toString(id));
    }

    /** {id}[_{w}x{h}]; the stored bytes are served for any size. */
    private Object thumb(String segment) {
        Matcher m = Pattern.compile("(\\d+)(_-?\\d+x-?\\d+)?").matcher(segment);
        FileRec f = m.matches() ? mFiles.get(Long.parseLong(m.group(1))) : null;
        if (f == null) throw new Fail(404, "not_found");
        return f;
    }

    /** Pages of the seed, and files by their relative name; name_WxH.ext falls back to name.ext. */
    private Object staticFile(String path) {
        JsonElement page = mSeed.getAsJsonObject("pages").get(path);
        if (page != null) return page.getAsString();
        String plain = path.replaceAll("_-?\\d+x-?\\d+(\\.[^./]+)$", "$1");
        for (FileRec f : mFiles.values()) if (f.name.equals(path) || f.name.equals(plain)) return f;
        throw new Fail(404, "not_found");
    }

    // ---- JSON helpers ----

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonElement copy(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : new JsonParser().parse(e.toString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String lower(String s) {
        return s == null || s.isEmpty() ? null : s.toLowerCase(Locale.ROOT);
    }

    String code(long lang) {
        for (JsonElement l : mSeed.getAsJsonArray("languages")) {
            if (l.getAsJsonObject().get("id").getAsLong() == lang) return l.getAsJsonObject().get("short_code").getAsString();
        }
        return "en";
    }

    /** A localised string is an object whose keys are all language codes, e.g. {"en":"Map","he":"מפה"}. */
    private boolean isLocalised(JsonElement e) {
        if (!e.isJsonObject() || e.getAsJsonObject().entrySet().isEmpty()) return false;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (!en.getKey().matches("en|he") || !en.getValue().isJsonPrimitive()) return false;
        }
        return true;
    }

    /** A copy with every localised string replaced by its text in the language (English, else any, if missing). */
    JsonElement loc(JsonElement e, long lang) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) return e == null ? JsonNull.INSTANCE : e;
        if (isLocalised(e)) return new JsonPrimitive(text(e, lang));
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(loc(x, lang));
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), loc(en.getValue(), lang));
        return o;
    }

    /** The text of a value: a string, a localised string, a text-locale {"value":[{lang_id,value}]} or an entity's name. */
    String text(JsonElement e, long lang) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonArray()) {
            String first = null;
            for (JsonElement x : e.getAsJsonArray()) {
                JsonElement id = x.isJsonObject() ? x.getAsJsonObject().get("lang_id") : null;
                String t = text(x.isJsonObject() ? x.getAsJsonObject().get("value") : x, lang);
                if (id != null && !id.isJsonNull() && id.getAsLong() == lang) return t;
                if (first == null) first = t;
            }
            return first;
        }
        JsonObject o = e.getAsJsonObject();
        if (isLocalised(o)) {
            JsonElement t = o.has(code(lang)) ? o.get(code(lang)) : o.has("en") ? o.get("en") : o.entrySet().iterator().next().getValue();
            return t.getAsString();
        }
        return text(o.has("value") ? o.get("value") : o.get("name"), lang);
    }

    static String dt(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(DT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    /** Dates as the app writes them ('Z' or a numeric zone); an empty or other value gives def. */
    static long parseDt(String s, long def) {
        if (s == null || s.isEmpty()) return def;
        for (String pattern : new String[]{DT, "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return f.parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        return def;
    }

    /** Seed dates written "D+n" + "THH:mm" are n days from today (UTC). */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("D([+-]\\d+)T(\\d\\d):(\\d\\d)").matcher(e.getAsString());
            if (!m.matches()) return e;
            long day = System.currentTimeMillis() / 86400000L * 86400000L;
            return new JsonPrimitive(dt(day + Long.parseLong(m.group(1)) * 86400000L + Long.parseLong(m.group(2)) * 3600000L + Long.parseLong(m.group(3)) * 60000L));
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolveDates(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), resolveDates(en.getValue()));
            return o;
        }
        return e;
    }

    // ---- state records ----

    static final class Session {
        final String id;
        final long instance;
        long lang, person, verified;
        String pendingEmail, deviceToken;
        boolean seance, fresh = true, viewsChanged, settingsChanged;

        Session(String id, long instance, long lang) {
            this.id = id;
            this.instance = instance;
            this.lang = lang;
        }
    }

    /** A person; {@link #row} holds the profile fields as the user_profile form shows them. */
    static final class Person {
        final long id, userId;
        final JsonObject row = new JsonObject();
        final Set<Long> contacts = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        String password;
        boolean member, online;

        Person(JsonObject seed) {
            id = seed.get("id").getAsLong();
            userId = seed.get("user_id").getAsLong();
            password = str(seed, "password");
            member = seed.get("member").getAsBoolean();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getKey().equals("contacts")) for (JsonElement c : e.getValue().getAsJsonArray()) contacts.add(c.getAsLong());
                else if (e.getKey().equals("blocked")) for (JsonElement c : e.getValue().getAsJsonArray()) blocked.add(c.getAsLong());
                else if (e.getKey().equals("img_file_id")) row.add("avatar", obj("id", e.getValue()));
                else if (!e.getKey().matches("user_id|password|member")) row.add(e.getKey(), e.getValue());
            }
        }

        String name() {
            return (String.valueOf(str(row, "first_name")) + " " + String.valueOf(str(row, "last_name"))).replace("null", "").trim();
        }

        String email() {
            return String.valueOf(str(row, "email"));
        }

        String initials() {
            StringBuilder b = new StringBuilder();
            for (String part : name().split("\\s+")) if (!part.isEmpty()) b.append(Character.toUpperCase(part.charAt(0)));
            return b.toString();
        }

        String img() {
            return row.has("avatar") && row.get("avatar").isJsonObject() ? str(row.getAsJsonObject("avatar"), "id") : null;
        }
    }

    static final class Group {
        final long id;
        final String created;
        final List<Long> users = new ArrayList<>();
        /** Per participant: 1 = an invite from someone who isn't a contact yet, 2 = waiting for the other to accept. */
        final Map<Long, Integer> notAuth = new HashMap<>();
        String name;

        Group(long id, String name, String created) {
            this.id = id;
            this.name = name == null ? "" : name;
            this.created = created;
        }

        int status(long person) {
            Integer s = notAuth.get(person);
            return s == null ? 0 : s;
        }
    }

    static final class Msg {
        final long id, group, author;
        final String guid, dt;
        final Set<Long> readBy = new LinkedHashSet<>();
        String text;

        Msg(long id, long group, long author, String text, String guid, String dt) {
            this.id = id;
            this.group = group;
            this.author = author;
            this.text = text;
            this.guid = guid;
            this.dt = dt;
        }
    }

    static final class FileRec {
        final String name, mime;
        final byte[] bytes;

        FileRec(String name, String mime, byte[] bytes) {
            this.name = name;
            this.mime = mime;
            this.bytes = bytes;
        }
    }
}
