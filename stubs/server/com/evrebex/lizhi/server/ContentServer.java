/*
 * Stand-in for the app's content server, which is gone (test code; tests and the Start launcher
 * run the app against it on a loopback port). One JDK HttpServer answers every endpoint the
 * request layer calls, on the paths util.Constants builds: it keeps in memory what the app sends
 * (accounts, favourites, comments, praises, reports, read history, topics, forum applications
 * and follows, messages, quiz answers, chat lines, uploaded pictures) and answers lists from that
 * store, filtered by the request body, sorted by the "order" header and paged by "start"/"size".
 * The operator's content (channel, subjects, courses and lesson pages, regions, schools, cities,
 * majors, quiz questions, hot words, mascot answers, splash) comes from seed.json beside this folder.
 * Replies follow the app's parsers: the intent travels in the "method"/"action" headers, and
 * "no data" and refusals are HTTP 200 with {"status":code}.
 */
package com.evrebex.lizhi.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class ContentServer {
    /**
     * Everything after these prefixes is the endpoint path that route hands on. The WCM prefix
     * extends API, so the order of checks in route matters.
     */
    private static final String API = "/litchi/api/kxzcsc/";
    private static final String WCM = API + "wcm/v2/";
    private static final String ROBOT = "/talkrobot/talkrobot/";

    private final HttpServer http;
    /**
     * The parsed seed.json is only read, never written. Regions are the one seed list copied into
     * the store; the copy lets forums created by the app and patches join them.
     */
    private final Map<String, Object> seed;
    /** What the app sent, by kind (accounts, topics, comments, praises, messages, ...). */
    public final Map<String, List<Map<String, Object>>> store = new HashMap<>();
    /** Password-reset codes issued, by account name (the user would get them by mail). */
    public final Map<String, String> resetCodes = new HashMap<>();
    /** Uploaded pictures: by id (post pictures) or by upload path (avatars, backgrounds). */
    public final Map<String, byte[]> pictures = new HashMap<>();
    /**
     * Draws the six-digit password-reset codes.
     */
    private final Random random = new Random();
    /**
     * The counter behind newId. One counter serves every kind of record, picture and token, so no
     * two ids the server hands out are equal.
     */
    private long lastId;

    /** Starts on the given loopback port (0: a free one) with stubs/server/seed.json. */
    public ContentServer(int port) throws IOException {
        // seedFile walks up from the working directory, so the server starts from any folder below
        // the one that holds stubs/server.
        this(port, seedFile());
    }

    @SuppressWarnings("unchecked")
    public ContentServer(int port, File seedFile) throws IOException {
        // The seed must be a JSON object at the top level, because the cast to a map fails on
        // anything else.
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
        for (Object region : seedList("regions")) {
            // Each region is copied into a fresh map. Patching a stored region then leaves the
            // seed's own map untouched.
            list("regions").add(new LinkedHashMap<>((Map<String, Object>) region));
        }
        // The server is bound to the loopback address only. Port 0 takes a free port, which port()
        // then reports, and backlog 0 leaves the queue length to the system.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A single context catches every path; route does the dispatching.
        http.createContext("/", this::handle);
        http.start();
    }

    private static File seedFile() {
        // Checks the working directory first, then each parent, until it reaches the root.
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server/seed.json");
            if (file.exists()) return file;
        }
        throw new IllegalStateException("stubs/server/seed.json not found");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        http.stop(0);
    }

    /** The stored records of one kind, oldest first. */
    public synchronized List<Map<String, Object>> list(String kind) {
        // Creates an empty list on first use, so callers can add without a null check. It locks
        // the same monitor as request routing, so code outside a request sees a consistent store.
        return store.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    // ---------------------------------------------------------------- transport

    private final class Req {
        /**
         * The raw, still-encoded path, matched literally against the prefixes.
         */
        String path;
        /**
         * Taken from the "method" header when present. Otherwise a plain HTTP GET becomes "read"
         * and every other request "", so "get" and "read" are different intents.
         */
        String verb;
        Map<String, String> query = new HashMap<>();
        HttpExchange ex;
        /**
         * The whole body is kept as bytes, because filePart cuts uploads from it by byte offset.
         */
        byte[] raw;
        /**
         * Stays an empty map unless the request carries a JSON object, so handlers can read and
         * put keys without null checks.
         */
        Map<String, Object> body = new LinkedHashMap<>();

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        boolean is(String method) {
            return method.equalsIgnoreCase(verb);
        }
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Req r = new Req();
            r.ex = ex;
            r.path = ex.getRequestURI().getRawPath();
            // The body is read in full before routing, because the stream cannot be reread.
            r.raw = ex.getRequestBody().readAllBytes();
            String method = r.header("method");
            r.verb = method != null ? method : ex.getRequestMethod().equals("GET") ? "read" : "";
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    // Only values are URL-decoded. A pair without "=", or with an empty name, is
                    // dropped.
                    if (eq > 0) r.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String type = r.header("Content-Type");
            // Only a non-empty body whose Content-Type mentions json is parsed. A JSON array or
            // scalar leaves the body as the empty map.
            if (type != null && type.contains("json") && r.raw.length > 0) {
                Object parsed = Json.parse(new String(r.raw, StandardCharsets.UTF_8));
                if (parsed instanceof Map) r.body = (Map<String, Object>) parsed;
            }
            // Routing runs under the server's lock. The store, the picture and code maps, and
            // lastId are therefore changed by one request at a time, even when the JDK serves
            // exchanges on several threads.
            synchronized (this) {
                reply = route(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
        }
        byte[] bytes;
        String type;
        if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            // Image bytes whose second and third bytes are 'P' and 'N' are labelled PNG. Any other
            // bytes are labelled JPEG.
            type = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "image/png" : "image/jpeg";
        } else if (reply instanceof String) {
            bytes = ((String) reply).getBytes(StandardCharsets.UTF_8);
            // Strings are the HTML lesson pages from wcm.
            type = "text/html; charset=utf-8";
        } else {
            bytes = reply == null ? new byte[0] : Json.write(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        // Only a null reply gives 404; refusals are 200 with a status object. A length of -1 tells
        // the JDK server there is no body.
        ex.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(Req r) {
        // WCM is checked before API because every WCM path also starts with API. The other order
        // would send lesson and file requests to api().
        if (r.path.startsWith(ROBOT)) return robot(r.path.substring(ROBOT.length()), r);
        if (r.path.startsWith(WCM)) return wcm(r.path.substring(WCM.length()), r);
        if (r.path.startsWith(API)) return api(r.path.substring(API.length()), r);
        return null;
    }

    private static Map<String, Object> status(int code) {
        return map("status", code);
    }

    /**
     * Takes alternating keys and values. The LinkedHashMap keeps the keys in the order given, and
     * an odd count of arguments fails with an index error, which handle turns into 404.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- /litchi/api/kxzcsc/...

    private Object api(String p, Req r) {
        String[] s = p.split("/");
        // For example, "accounts/000000000000000000000007.json" gives id
        // "000000000000000000000007". For deeper paths it is still the second segment.
        String id = s.length > 1 ? s[1].replace(".json", "") : null;
        // Exact paths are tried first. An unmatched path falls through to the segment checks
        // below.
        switch (p) {
            case "accounts.json":
                return accounts(r);
            case "password.json":
                return resetPassword(r.body);
            case "favorites.json":
                // The body key "accounts.$id" is one literal key containing a dot, so it is
                // fetched with Map.get before get() reads "$oid" inside it. Every favourite of
                // that owner and article is then removed, whatever the verb.
                Object owner = get(r.body.get("accounts.$id"), "$oid");
                list("favorites").removeIf(f -> same(f.get("articleId"), r.body.get("articleId")) && same(f.get("accountId"), owner));
                return status(200);
            case "topics.json":
                // The "get" intent lists topics filtered by the body; any other intent creates
                // one.
                return r.is("get") ? page(views("topics", filter("topics", r.body)), r) : create("topics", r.body);
            case "comments.json":
                return userComments(r);
            case "forums.json":
                return r.is("get") ? regions(r) : create("regions", r.body);
            case "schools.json":
            case "cities.json":
            case "majors.json":
                // These seed lists are returned whole, unfiltered and unpaged.
                return map("list", seedList(p.replace(".json", "")));
            case "messages.json":
                return page(filter("messages", r.body), r);
            case "history.json":
                // Every non-"get" call adds a record, so repeated reads of one article each count
                // toward its "view" number in course().
                if (!r.is("get")) return save("history", r.body);
                List<Object> read = new ArrayList<>();
                for (Map<String, Object> h : filter("history", r.body)) read.add(map("id", h.get("articleId")));
                return page(read, r);
            case "share.json":
                return save("shares", r.body);
            case "upload/topic":
                // Post pictures share the id counter and are served back through the wcm
                // "file/<id>" path.
                String pictureId = newId();
                pictures.put(pictureId, filePart(r));
                return map("status", 200, "id", pictureId);
            default:
        }
        if (s[0].equals("accounts") && s.length == 2) return account(id, r);
        // For nested paths the account id is the bare second segment, with no ".json".
        if (s[0].equals("accounts") && p.endsWith("/favorites.json")) return favorites(id, r);
        if (s[0].equals("accounts") && p.endsWith("/answers.json")) {
            // The account from the path overrides any accountId in the body.
            r.body.put("accountId", id);
            return save("answers", r.body);
        }
        if (s[0].equals("praise") && s.length == 2) return praise(id, r);
        if (s[0].equals("report") && s.length == 2) {
            // The reported id comes from the path, for example "report/<id>.json".
            r.body.put("target", id);
            return save("reports", r.body);
        }
        if (s[0].equals("topics") && s.length == 2) {
            Map<String, Object> topic = find("topics", id);
            if (topic == null) return status(404);
            if (r.is("patch")) return patch(topic, r.body);
            return map("list", views("topics", Collections.singletonList(topic)));
        }
        // Paths such as "topics/<id>/comments.json" or "topics/<id>/comments/<commentId>.json"
        // reach comments.
        if (s[0].equals("topics") && s.length >= 3) return comments("topic", id, s, r);
        if (s[0].equals("upload") && s.length == 3) {
            // Avatars and backgrounds are stored under their whole path. A plain GET reads them
            // back, an unknown path gives null and so 404, and any other intent stores.
            if (r.is("read")) return pictures.get(p);
            pictures.put(p, filePart(r));
            return status(200);
        }
        // Any path under splash returns the seed's splash list.
        if (s[0].equals("splash")) return map("status", 200, "splashDutys", seedList("splash"));
        return null;
    }

    private Object accounts(Req r) {
        if (r.is("get")) {
            List<Object> members = new ArrayList<>();
            for (Map<String, Object> a : filter("accounts", r.body)) members.add(accountView(a));
            return page(members, r);
        }
        // With no "action" header this becomes the text "null", which falls to the default status
        // 0.
        String action = String.valueOf(r.header("action"));
        Map<String, Object> body = r.body;
        // The account is looked up by its name before the switch, so each action sees whether the
        // name exists.
        Map<String, Object> account = findBy("accounts", "account", body.get("account"));
        switch (action) {
            case "register":
                // A name already taken gives 451 and the existing account is left unchanged.
                if (account != null) return status(451);
                // The stored account is the request body minus the app's credentials and grant. It
                // gets a fresh id, an empty forum list and type 0.
                account = new LinkedHashMap<>(body);
                account.remove("appKey");
                account.remove("appSecret");
                account.remove("grant");
                account.put("id", newId());
                account.put("createTime", System.currentTimeMillis());
                account.put("forums", new ArrayList<>());
                account.put("type", 0);
                list("accounts").add(account);
                return signIn(account);
            case "authentication":
                if (account == null) return status(404);
                // Passwords are compared as text, so the same digits match whether they were sent
                // as a number or as a string.
                if (!text(account.get("password")).equals(text(body.get("password")))) return status(461);
                return signIn(account);
            case "sendpassword":
                if (account == null) return status(404);
                // Zero-padded to six digits, so 42 becomes "000042". A new request replaces any
                // earlier code for the account. The code appears only in the public resetCodes
                // map, never in the reply.
                resetCodes.put((String) account.get("account"), String.format("%06d", random.nextInt(1000000)));
                return status(200);
            default:
                return status(0);
        }
    }

    private Map<String, Object> signIn(Map<String, Object> account) {
        Map<String, Object> view = accountView(account);
        // Each sign-in issues new tokens. Only the access token is stored on the account, and
        // accountView strips it so it does not reappear in later views.
        view.put("accessToken", newId());
        view.put("refreshToken", newId());
        account.put("accessToken", view.get("accessToken"));
        return view;
    }

    private Object resetPassword(Map<String, Object> body) {
        String code = resetCodes.get(String.valueOf(body.get("account")));
        // 462 means no code was issued for the name, and 463 means the code differs. On success
        // the code is removed, so it works once only.
        if (code == null) return status(462);
        if (!code.equals(String.valueOf(body.get("authCode")))) return status(463);
        resetCodes.remove(String.valueOf(body.get("account")));
        findBy("accounts", "account", body.get("account")).put("password", body.get("password"));
        return status(200);
    }

    @SuppressWarnings("unchecked")
    private Object account(String id, Req r) {
        Map<String, Object> account = find("accounts", id);
        if (account == null) return status(404);
        // Any intent other than "patch" reads the account as a one-item list.
        if (!r.is("patch")) return map("list", Collections.singletonList(accountView(account)));
        List<Object> forums = (List<Object>) account.get("forums");
        Map<String, Object> add = (Map<String, Object>) get(r.body, "$addToSet.forums");
        Map<String, Object> pull = (Map<String, Object>) get(r.body, "$pull.forums");
        // The pull runs before the add. A body that both pulls and adds the same forum therefore
        // leaves the membership in place.
        if (pull != null) forums.removeIf(f -> same(get(f, "forumId"), pull.get("forumId")));
        // Matching the "forums.forumId" path against the list keeps one membership per forum, so a
        // repeated join changes nothing.
        if (add != null && !matches(account, "forums.forumId", add.get("forumId"))) {
            forums.add(map("forumId", add.get("forumId"), "admin", 0, "createTime", System.currentTimeMillis()));
        }
        if (add == null && pull == null) {
            // Only a body with neither operator is merged as plain fields. Its "id" is dropped
            // first so the account keeps its own.
            r.body.remove("id");
            account.putAll(r.body);
        }
        return status(200);
    }

    private Map<String, Object> accountView(Map<String, Object> account) {
        Map<String, Object> view = new LinkedHashMap<>(account);
        view.remove("password");
        view.remove("accessToken");
        Object id = account.get("id");
        // The counters are counted live on every view: enabled topics and comments the account
        // wrote, and praises it gave.
        view.put("topicNum", filter("topics", map("author.accountId", id, "enable", 1)).size());
        view.put("commentNum", filter("comments", map("author.accountId", id, "enable", 1)).size());
        view.put("praiseNum", filter("praises", map("accountId", id)).size());
        return view;
    }

    private Object favorites(String accountId, Req r) {
        if (r.is("read")) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : filter("favorites", map("accountId", accountId))) {
                // A favourite whose article is not a seed course still yields an item, because
                // course(null, false) gives an empty map. The item then carries only the ids and
                // the time.
                Map<String, Object> item = course(course(f.get("articleId")), false);
                item.put("articleId", f.get("articleId"));
                item.put("responseId", f.get("id"));
                item.put("createTime", f.get("createTime"));
                out.add(item);
            }
            return page(out, r);
        }
        Map<String, Object> known = null;
        // When the account already has this article, the id of the last matching favourite is
        // returned instead of adding another.
        for (Map<String, Object> f : filter("favorites", map("accountId", accountId, "articleId", r.body.get("articleId")))) known = f;
        if (known != null) return map("status", 200, "id", known.get("id"));
        r.body.put("accountId", accountId);
        return create("favorites", r.body);
    }

    private Object praise(String target, Req r) {
        // Any target other than the three named ones, such as "topic_comment", uses
        // "topicCommentId".
        String key = target.equals("article") ? "articleId" : target.equals("article_comment") ? "articleCommentId"
                : target.equals("topic") ? "topicId" : "topicCommentId";
        if (r.is("get")) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : filter("praises", map("accountId", r.body.get("accountId"), "target", target))) {
                out.add(map(key, p.get(key)));
            }
            return page(out, r);
        }
        Map<String, Object> query = map("accountId", r.body.get("accountId"), "target", target, key, r.body.get(key));
        // Existing equal praises are removed first. An account therefore holds at most one praise
        // per target, and a "delete" intent stops right after the removal.
        list("praises").removeAll(filter("praises", query));
        if (r.is("delete")) return status(200);
        query.put("createTime", System.currentTimeMillis());
        list("praises").add(query);
        String sender = String.valueOf(r.body.get("accountId"));
        // The topic is looked up by the body's "topicId" and the comment by the target's key. For
        // an article praise neither is usually found, so no message is sent.
        Map<String, Object> topic = find("topics", r.body.get("topicId"));
        Map<String, Object> comment = find("comments", r.body.get(key));
        if (topic != null) {
            notify(get(topic, "author.accountId"), sender, null, 23, topic.get("content"), map("topic", topicBrief(topic)));
        } else if (comment != null && target.equals("topic_comment")) {
            notify(get(comment, "author.accountId"), sender, null, 24, comment.get("content"),
                    map("topic", topicBrief(find("topics", comment.get("parentId")))));
        } else if (comment != null) {
            notify(get(comment, "author.accountId"), sender, null, 15, comment.get("content"), articleBrief(comment.get("parentId")));
        }
        return status(200);
    }

    private Object regions(Req r) {
        Map<String, Object> query = new LinkedHashMap<>(r.body);
        // The "accountId" key is taken out of the filter and applied separately. It keeps only
        // regions the account has joined, and none when the account is unknown.
        Object accountId = query.remove("accountId");
        List<Map<String, Object>> regions = filter("regions", query);
        if (accountId != null) {
            Map<String, Object> account = find("accounts", accountId);
            regions.removeIf(region -> account == null || !matches(account, "forums.forumId", region.get("id")));
        }
        return page(views("regions", regions), r);
    }

    private Object userComments(Req r) {
        Map<String, Object> query = new LinkedHashMap<>(r.body);
        // The body's accountId becomes an author filter. Without one the filter value is null,
        // which same never matches, so the reply is a 404 status.
        query.put("author.accountId", query.remove("accountId"));
        List<Object> out = new ArrayList<>();
        for (Object o : views("comments", filter("comments", query))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> c = (Map<String, Object>) o;
            Object parentId = c.get("parentId");
            boolean onTopic = "topic".equals(c.get("kind"));
            // Topic comments take their title from the stored topic, and article comments from the
            // seed course. A parent that cannot be found gives an empty title.
            Map<String, Object> parent = onTopic ? find("topics", parentId) : course(parentId);
            c.put(onTopic ? "topic" : "article", map("id", parentId));
            c.put("title", parent == null ? "" : parent.get("title"));
            out.add(c);
        }
        return page(out, r);
    }

    /** Posts, pages or disables the comments of one article ("article") or topic ("topic"). */
    private Object comments(String kind, String parentId, String[] s, Req r) {
        if (s.length == 4) {
            // "<parent>/comments/<id>.json" patches the comment found by id alone. The parent
            // segment is not checked, and a patch such as enable 0 hides the comment from the
            // counters.
            Map<String, Object> comment = find("comments", s[3].replace(".json", ""));
            return comment == null ? status(404) : patch(comment, r.body);
        }
        if (r.is("get")) {
            Map<String, Object> query = new LinkedHashMap<>(r.body);
            query.put("kind", kind);
            query.put("parentId", parentId);
            return page(views("comments", filter("comments", query)), r);
        }
        Map<String, Object> body = r.body;
        body.put("kind", kind);
        body.put("parentId", parentId);
        // Like every record from create, a new comment is enabled unless the body says otherwise.
        body.putIfAbsent("enable", 1);
        Map<String, Object> reply = create("comments", body);
        Object sender = get(body, "author.accountId");
        Map<String, Object> quoted = find("comments", get(body, "parent.quoteId"));
        if (kind.equals("topic")) {
            Map<String, Object> topic = find("topics", parentId);
            Map<String, Object> meta = map("topic", topicBrief(topic));
            // A reply quoting a comment notifies the quoted author with type 22. Otherwise the
            // topic's author gets type 21.
            if (quoted != null) notify(get(quoted, "author.accountId"), sender, get(body, "author.accountName"), 22, body.get("content"), meta);
            else if (topic != null) notify(get(topic, "author.accountId"), sender, get(body, "author.accountName"), 21, body.get("content"), meta);
        } else if (quoted != null) {
            // An article comment notifies only when it quotes another comment, with type 13.
            notify(get(quoted, "author.accountId"), sender, get(body, "author.accountName"), 13, body.get("content"), articleBrief(parentId));
        }
        return reply;
    }

    /** A message to an author about another's comment or praise; the sender's name comes from the account, else from the comment. */
    private void notify(Object to, Object from, Object fromName, int type, Object content, Map<String, Object> metadata) {
        // A missing recipient gets no message, and neither does an author acting on their own
        // post.
        if (to == null || to.equals(from)) return;
        Map<String, Object> sender = find("accounts", from);
        Object name = sender != null ? sender.get("nickname") : fromName;
        list("messages").add(map("id", newId(), "accountId", to, "accountName", name == null ? "" : name,
                "content", content, "createTime", System.currentTimeMillis(), "type", type, "metadata", metadata));
    }

    private static Map<String, Object> topicBrief(Map<String, Object> topic) {
        // A missing topic still gives an object, so message metadata always has a "topic" map.
        if (topic == null) return map();
        return map("id", topic.get("id"), "title", topic.get("title"), "content", topic.get("content"), "author", topic.get("author"));
    }

    private Map<String, Object> articleBrief(Object articleId) {
        Map<String, Object> course = course(articleId);
        return map("articleId", articleId, "title", course == null ? "" : course.get("title"));
    }

    // ---------------------------------------------------------------- /litchi/api/kxzcsc/wcm/v2/...

    private Object wcm(String p, Req r) {
        String[] s = p.split("/");
        if (p.equals("articles.json")) {
            List<Object> activities = new ArrayList<>();
            for (Object id : seedList("activities")) {
                Map<String, Object> c = course(course(id), false);
                activities.add(map("title", c.get("title"), "thumbnail", c.get("thumbnail"), "description", c.get("description"), "article", c));
            }
            // page may return {"status":404}. The activities are added to whatever it returns, so
            // they arrive even when no course matches.
            Map<String, Object> reply = page(courses(r.body, null), r);
            reply.put("activities", activities);
            return reply;
        }
        // Channels are the raw seed list, not wrapped in "list" and not paged.
        if (p.equals("channels.json")) return seedList("channels");
        // For "channels/<x>/<subject>.json" the third segment is the subject, matched against each
        // course's areaId.
        if (s[0].equals("channels") && s.length == 3) return page(courses(r.body, s[2]), r);
        if (s[0].equals("file") && s.length == 2) return picture(s[1]);
        // The content and question checks come before the general comment rule below, which would
        // otherwise take these three-segment paths as comments.
        if (s[0].equals("article") && s.length == 3 && s[1].equals("content")) {
            Map<String, Object> c = course(s[2].replace(".html", ""));
            // The course's "page" value is inserted into the body as HTML, unescaped.
            return c == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + c.get("title") + "</title></head><body><h3>"
                    + c.get("title") + "</h3>" + c.get("page") + "</body></html>";
        }
        if (s[0].equals("article") && s.length == 3 && s[1].equals("question")) {
            Map<String, Object> c = course(s[2].replace(".json", ""));
            return c == null || c.get("questions") == null ? new ArrayList<>() : c.get("questions");
        }
        if (s[0].equals("article") && s.length == 2) {
            Map<String, Object> c = course(s[1].replace(".json", ""));
            // The detail view gives the thumbnail as an object holding its id, where lists give a
            // file URL.
            return c == null ? status(404) : map("list", Collections.singletonList(course(c, true)));
        }
        if (s[0].equals("article") && s.length >= 3) return comments("article", s[1], s, r);
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Object> courses(Map<String, Object> query, String subjectId) {
        List<Object> out = new ArrayList<>();
        for (Object o : seedList("courses")) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (subjectId != null && !subjectId.equals(c.get("areaId"))) continue;
            // The body's filter is matched against the raw seed course, so the counters added by
            // course() cannot be filtered on.
            if (matchesAll(c, query)) out.add(course(c, false));
        }
        return out;
    }

    /** A seed course as the app reads it, with its counters taken from the store. */
    private Map<String, Object> course(Map<String, Object> c, boolean thumbnailObject) {
        if (c == null) return new LinkedHashMap<>();
        Object id = c.get("id");
        Map<String, Object> out = new LinkedHashMap<>(c);
        // The page and questions are removed because they are served separately, at the content
        // and question URLs set just below.
        out.remove("page");
        out.remove("questions");
        out.put("content", WCM + "article/content/" + id + ".html");
        out.put("question", WCM + "article/question/" + id + ".json");
        out.put("thumbnail", thumbnailObject ? map("id", c.get("thumbnail")) : WCM + "file/" + c.get("thumbnail"));
        // Every history record for the course counts as a view, so repeated reads by one account
        // all count.
        out.put("view", filter("history", map("articleId", id)).size());
        out.put("praise", filter("praises", map("articleId", id, "target", "article")).size());
        out.put("commentNum", filter("comments", map("parentId", id, "kind", "article", "enable", 1)).size());
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> course(Object id) {
        for (Object c : seedList("courses")) {
            // Ids are compared as text, so a seed id given as a number matches the same digits in
            // a path.
            if (same(((Map<String, Object>) c).get("id"), id)) return (Map<String, Object>) c;
        }
        return null;
    }

    private Object picture(String id) {
        byte[] bytes = pictures.get(id);
        Object colour = ((Map<?, ?>) seed.get("pictures")).get(id);
        // Uploaded bytes take precedence over the seed. A picture in neither gives null, which
        // becomes 404.
        if (bytes != null || colour == null) return bytes;
        // A seed colour is turned into a solid 160 by 120 PNG, drawn again on each request.
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(String.valueOf(colour)).getRGB();
        for (int x = 0; x < 160; x++) for (int y = 0; y < 120; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- /talkrobot/talkrobot/...

    @SuppressWarnings("unchecked")
    private Object robot(String p, Req r) {
        if (p.equals("getHotTrends.do")) return map("result", "success", "data", seedList("hotWords"));
        if (p.equals("searchCourses.do")) {
            String word = String.valueOf(r.query.get("title")).trim().toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            // An empty search word finds nothing. Otherwise the word is matched case-insensitively
            // as a substring of a course's title and description.
            for (Object c : courses(map(), null)) {
                Map<String, Object> course = (Map<String, Object>) c;
                String text = (course.get("title") + " " + course.get("description")).toLowerCase(Locale.ROOT);
                if (!word.isEmpty() && text.contains(word)) found.add(course);
            }
            return map("result", "success", "data", found);
        }
        if (p.equals("getResponse.do")) {
            String question = String.valueOf(r.query.get("question")).toLowerCase(Locale.ROOT);
            Map<String, Object> best = null;
            int bestScore = 0;
            for (Object c : seedList("courses")) {
                // Only a score above zero picks a course, and the first course with the top score
                // wins ties.
                int score = overlap(question, String.valueOf(((Map<String, Object>) c).get("title")).toLowerCase(Locale.ROOT));
                if (score > bestScore) {
                    best = (Map<String, Object>) c;
                    bestScore = score;
                }
            }
            // An operator's answer is given when one of its keywords fits better than any course title.
            Map<String, Object> answer = null;
            for (Object a : seedList("answers")) {
                for (Object keyword : (List<Object>) ((Map<String, Object>) a).get("keywords")) {
                    int score = overlap(question, String.valueOf(keyword));
                    // The comparison is strict, so a keyword that only ties the best course leaves
                    // the course as the answer.
                    if (score > bestScore) {
                        answer = (Map<String, Object>) a;
                        best = null;
                        bestScore = score;
                    }
                }
            }
            // Every question is logged to "chats", with the chosen course's id, or null when a
            // message answered or nothing fit.
            list("chats").add(map("question", r.query.get("question"), "courseId", best == null ? null : best.get("id"),
                    "createTime", System.currentTimeMillis()));
            if (answer != null) return map("result", "success", "type", "msg", "content", answer.get("content"));
            return best == null ? map("result", "fail") : map("result", "success", "type", "course", "content", course(best, false));
        }
        return null;
    }

    /** How well a question fits a title: the whole title, words of two or more letters, and shared pairs of characters. */
    static int overlap(String question, String title) {
        // An empty title or keyword scores 0, so it can never be picked.
        if (title.isEmpty()) return 0;
        int score = question.contains(title) ? 100 : 0;
        // Whitespace, ASCII punctuation and the listed full-width marks split the words. Words of
        // one letter are skipped.
        for (String word : question.split("[\\s\\p{Punct}，。？！、]+")) {
            if (word.length() > 1 && title.contains(word)) score += word.length();
        }
        // Overlapping pairs let text without spaces still match in part. For example, "java
        // basics?" against "java basics" scores 100 for the whole title, 4+6 for the two words and
        // 8 for the pairs ja, av, va, ba, as, si, ic and cs: 118 in all.
        for (int i = 0; i + 2 <= question.length(); i++) {
            String pair = question.substring(i, i + 2);
            // Pairs holding a space are skipped, because they trim to one character.
            if (pair.trim().length() == 2 && title.contains(pair)) score++;
        }
        return score;
    }

    // ---------------------------------------------------------------- store helpers

    private String newId() {
        // A zero-padded hex number of 24 digits, so the third id issued is
        // "000000000000000000000003".
        return String.format("%024x", ++lastId);
    }

    private Map<String, Object> create(String kind, Map<String, Object> body) {
        // The request's own body map is stored and completed in place. The reply carries only the
        // status and the new id.
        body.put("id", newId());
        body.put("createTime", System.currentTimeMillis());
        // A record is enabled unless the body says otherwise; new topics also start neither pinned
        // nor marked best.
        body.putIfAbsent("enable", 1);
        if (kind.equals("topics")) {
            body.putIfAbsent("top", 0);
            body.putIfAbsent("best", 0);
        }
        list(kind).add(body);
        return map("status", 200, "id", body.get("id"));
    }

    /**
     * Unlike create, save gives no id and no enable flag. It is used for records that are only
     * counted or listed.
     */
    private Map<String, Object> save(String kind, Map<String, Object> body) {
        body.put("createTime", System.currentTimeMillis());
        list(kind).add(body);
        return status(200);
    }

    private static Map<String, Object> patch(Map<String, Object> record, Map<String, Object> body) {
        // The body's id is dropped so a patch cannot change the record's id. The merge replaces
        // whole top-level fields only.
        body.remove("id");
        record.putAll(body);
        return status(200);
    }

    private Map<String, Object> find(String kind, Object id) {
        // A null id finds nothing rather than a record lacking an id.
        return id == null ? null : findBy(kind, "id", id);
    }

    private Map<String, Object> findBy(String kind, String key, Object value) {
        for (Map<String, Object> record : list(kind)) {
            // The first match in insertion order wins.
            if (same(record.get(key), value)) return record;
        }
        return null;
    }

    /** Records of a kind whose fields (dotted paths allowed) equal every value of the query; "all" matches anything. */
    private List<Map<String, Object>> filter(String kind, Map<String, Object> query) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : list(kind)) {
            if (matchesAll(record, query)) out.add(record);
        }
        return out;
    }

    private static boolean matchesAll(Map<String, Object> record, Map<String, Object> query) {
        for (Map.Entry<String, Object> e : query.entrySet()) {
            // An empty query matches every record, and a value of "all" skips its key.
            if (!"all".equals(e.getValue()) && !matches(record, e.getKey(), e.getValue())) return false;
        }
        return true;
    }

    private static boolean matches(Object record, String path, Object value) {
        Object field = get(record, path);
        if (field instanceof List) {
            // When the path passes through an array, any item equal to the value matches. For
            // forums [{forumId:"a"},{forumId:"b"}], the path "forums.forumId" gives ["a","b"], so
            // "b" matches.
            for (Object item : (List<?>) field) if (same(item, value)) return true;
            return false;
        }
        return same(field, value);
    }

    /** The value at a dotted path; through an array it gives the list of its items' values. */
    private static Object get(Object record, String path) {
        Object value = record;
        for (String key : path.split("\\.")) {
            if (value instanceof List) {
                List<Object> values = new ArrayList<>();
                for (Object item : (List<?>) value) values.add(get(item, key));
                value = values;
            } else {
                // A step into anything but a map or list gives null, and the later steps keep it
                // null.
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
        }
        return value;
    }

    private static boolean same(Object a, Object b) {
        // Null never equals anything, not even null, so a missing filter value matches no record.
        return a != null && b != null && text(a).equals(text(b));
    }

    private static String text(Object value) {
        // A whole Double such as 3.0 is written "3". Numbers parsed as doubles therefore match the
        // same digits given as integers or strings.
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
        return String.valueOf(value);
    }

    /** Copies of topics, comments or regions with their counters taken from the store. */
    private List<Object> views(String kind, List<Map<String, Object>> records) {
        long today = startOfToday();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> record : records) {
            Map<String, Object> view = new LinkedHashMap<>(record);
            Object id = record.get("id");
            if (kind.equals("topics")) {
                view.put("praise", filter("praises", map("topicId", id, "target", "topic")).size());
                view.put("commentNum", filter("comments", map("parentId", id, "kind", "topic", "enable", 1)).size());
            } else if (kind.equals("comments")) {
                // A comment's praises are stored under "<kind>_comment" and "<kind>CommentId",
                // such as "topic_comment" and "topicCommentId", the names praise() uses. Its
                // replies are the comments that quote it.
                view.put("praise", filter("praises", map("target", record.get("kind") + "_comment", record.get("kind") + "CommentId", id)).size());
                view.put("commentNum", filter("comments", map("parent.quoteId", id, "enable", 1)).size());
            } else {
                List<Map<String, Object>> topics = filter("topics", map("parentId", id, "enable", 1));
                view.put("topicSum", topics.size());
                // Topics created before local midnight count toward topicSum but not toward
                // todayTopicSum.
                topics.removeIf(t -> ((Number) t.get("createTime")).longValue() < today);
                view.put("todayTopicSum", topics.size());
                // Members are the accounts whose forum list holds this region's id.
                view.put("accountNum", filter("accounts", map("forums.forumId", id)).size());
            }
            out.add(view);
        }
        return out;
    }

    private static long startOfToday() {
        // Midnight at the start of the current day, in the default time zone.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * One page of a list, newest first unless the "order" header ("a desc,b asc") says otherwise,
     * cut by the "start" and "size" headers: {"list":[...]}, or {"status":404} when it is empty.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> page(List<?> items, Req r) {
        List<Object> sorted = new ArrayList<>(items);
        Comparator<Object> order = (a, b) -> 0;
        String header = r.header("order");
        for (String term : header == null ? new String[0] : header.split(",")) {
            String[] parts = term.trim().split("\\s+");
            Comparator<Object> byKey = (a, b) -> compare(get(a, parts[0]), get(b, parts[0]));
            // Each term sorts one field, ascending unless followed by "desc". For example, "top
            // desc,createTime desc" puts pinned topics first.
            order = order.thenComparing(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? byKey.reversed() : byKey);
        }
        Comparator<Object> newest = (a, b) -> compare(get(b, "createTime"), get(a, "createTime"));
        // Newest first is always the last tiebreak, so with no "order" header the list runs newest
        // first.
        sorted.sort(order.thenComparing(newest));
        int start = r.header("start") == null ? 0 : Integer.parseInt(r.header("start"));
        int size = r.header("size") == null ? sorted.size() : Integer.parseInt(r.header("size"));
        // For example, 25 items with start 20 and size 10 give items 20 to 24. A start past the
        // end gives an empty page, and so a 404 status. The sublist is copied because it is only a
        // view of the sorted list.
        List<Object> page = sorted.subList(Math.min(start, sorted.size()), Math.min(start + size, sorted.size()));
        return page.isEmpty() ? status(404) : map("list", new ArrayList<>(page));
    }

    /** Orders field values: missing first, then numbers by value, then text; a field inside an array by its first item. */
    private static int compare(Object a, Object b) {
        if (a instanceof List) a = ((List<?>) a).isEmpty() ? null : ((List<?>) a).get(0);
        if (b instanceof List) b = ((List<?>) b).isEmpty() ? null : ((List<?>) b).get(0);
        // Missing values sort first ascending, and so last under "desc".
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Numbers sort before text.
        if (a instanceof Number != b instanceof Number) return a instanceof Number ? -1 : 1;
        return text(a).compareTo(text(b));
    }

    @SuppressWarnings("unchecked")
    private List<Object> seedList(String name) {
        Object list = seed.get(name);
        // A list missing from the seed gives an empty list that is not stored in the seed.
        return list == null ? new ArrayList<>() : (List<Object>) list;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        // The boundary is read from the Content-Type, with quotes dropped and parameters after it
        // cut off. The "--" prefix is added because parts are delimited that way in the body.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps every byte to one character, so string indexes equal byte offsets in
        // raw.
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"file\"");
        // The file's bytes start after the blank line that ends the headers of the part named
        // "file". They end just before the CRLF that precedes the next boundary.
        int start = body.indexOf("\r\n\r\n", part) + 4;
        int end = body.indexOf("\r\n" + boundary, start);
        return Arrays.copyOfRange(r.raw, start, end);
    }
}
