package com.garnovex.cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the cloud, training and update servers (hosts that can't be had here). A small
 * working replacement on 127.0.0.1: it serves the paths the app's Retrofit interfaces call
 * (southcloud ApiService/AccountRepository paths, the training API, cassData/add) from memory,
 * with replies shaped as the app's beans parse them. Point the app's cloud address setting (and
 * the training address setting) at http://127.0.0.1:&lt;port&gt;/.
 *
 * Sign-in is a plain stand-in: any account is accepted with the password or code it gives; an
 * empty password is refused. Nothing of licences, registration, activation or module
 * authorization is granted: every such request ("grant/...") is refused.
 */
public class CloudServerStandIn {

    private final AtomicLong ids = new AtomicLong(1000);
    private HttpServer server;

    /** tasks by id, points of each task, members of each task */
    private final Map<Long, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> taskPoints = new HashMap<>();
    private final Map<Long, List<JsonObject>> taskMembers = new HashMap<>();
    private final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> groupUsers = new HashMap<>();
    private final Map<Long, JsonObject> addressBook = new LinkedHashMap<>();
    /** files of each task; the accounts each file is open to (beside everyone when its accessStatus is 1) */
    private final Map<Long, List<JsonObject>> taskFiles = new HashMap<>();
    private final Map<Long, java.util.Set<String>> fileAccess = new HashMap<>();
    /** last account that signed in (the owner of new tasks and groups) */
    private String currentAccount = "";

    /**
     * Starts on 127.0.0.1.
     *
     * @param port 0 for any free port
     * @return the port served
     */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Stops outside this object's lock: HttpServer.stop waits without end for its dispatcher
     * thread, which may be waiting for that lock in handle().
     */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** Base URL to put in the app's address settings. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- request handling ------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonElement json = null;
        if (body.length > 0 && contentType != null) {
            if (contentType.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (contentType.contains("multipart/form-data")) {
                parseMultipart(body, contentType, params);
            } else if (contentType.contains("json")) {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException ignored) {
                    // not JSON: left out
                }
            }
        }
        int status = 200;
        String reply;
        if (path.startsWith("agreement/")) {
            send(exchange, 200, "text/html; charset=utf-8", "<html><body>" + path + "</body></html>");
            return;
        }
        synchronized (this) {
            if (path.startsWith("training/")) {
                reply = training(path, params).toString();
            } else if (path.startsWith("cassData/")) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("msg", "success");
                reply = o.toString();
            } else if (path.equals("auth/token/check")) {
                status = params.getOrDefault("token", "").isEmpty() ? 400 : 200;
                reply = ok(JsonNull.INSTANCE).toString();
            } else {
                reply = cloud(path, params, json).toString();
            }
        }
        send(exchange, status, "application/json; charset=utf-8", reply);
    }

    private JsonObject cloud(String path, Map<String, String> p, JsonElement json) {
        if (path.startsWith("grant/")) {
            return fail("no licence, registration or authorization is granted by this server");
        }
        switch (path) {
            // account
            case "auth/login/password":
                if (p.getOrDefault("password", "").isEmpty()) {
                    return fail("password is empty");
                }
                return login(p.get("account"));
            case "auth/login/sms":
            case "auth/login/mail":
                if (p.getOrDefault("code", "").isEmpty()) {
                    return fail("code is empty");
                }
                return login(p.get("account"));
            case "auth/token/refresh":
                return login(currentAccount);
            case "admin/user/checkRegister": {
                JsonObject d = new JsonObject();
                d.addProperty("account", p.get("account"));
                return ok(d);
            }
            case "admin/menu/permissions":
                return ok(new JsonArray());
            // tasks
            case "project/cloudTaskInfo/addTaskInfo":
            case "project/cloudTaskInfo/editTaskInfo":
                return saveTask(json != null && json.isJsonObject() ? json.getAsJsonObject() : toJson(p));
            case "project/cloudTaskInfo/queryCloudTaskList": {
                String title = p.getOrDefault("taskTitle", "");
                JsonArray list = new JsonArray();
                for (JsonObject t : tasks.values()) {
                    // queryType 1: the tasks this account created, 2: those it joined, else both
                    JsonObject m = member(t.get("id").getAsLong(), currentAccount);
                    String type = p.getOrDefault("queryType", "");
                    boolean created = str(t, "createUser").equals(currentAccount);
                    if (m != null && m.get("joinStatus").getAsInt() == 1
                            && (type.equals("1") ? created : !type.equals("2") || !created)
                            && (title.isEmpty() || str(t, "taskTitle").contains(title))) {
                        list.add(t);
                    }
                }
                return ok(list);
            }
            case "project/cloudTaskInfo/getTaskInfoByTaskId":
            case "project/cloudTaskInfo/useTask": {
                JsonObject t = tasks.get(num(p.get("taskId")));
                return t == null ? fail("task not found") : ok(t);
            }
            case "project/cloudTaskInfo/agreeNewTask": {
                JsonObject m = member(num(p.get("taskId")), currentAccount);
                if (m == null) {
                    return fail("no invitation to this task");
                }
                m.addProperty("joinStatus", 1);
                return ok(asInvited(tasks.get(num(p.get("taskId"))), m));
            }
            case "project/cloudTaskInfo/operationTask": {
                JsonObject t = tasks.get(num(p.get("taskId")));
                if (t == null) {
                    return fail("task not found");
                }
                t.addProperty("taskStatus", (int) num(p.get("taskStatus")));
                return ok(t);
            }
            case "project/cloudTaskInfo/deleteTaskById":
                tasks.remove(num(p.get("taskId")));
                return ok(JsonNull.INSTANCE);
            case "project/cloudTaskInfo/queryNewTaskList": {
                // tasks of others that this account was invited to, with its own join state
                JsonArray list = new JsonArray();
                for (JsonObject t : tasks.values()) {
                    JsonObject m = member(t.get("id").getAsLong(), currentAccount);
                    if (m != null && m.get("adminFlag").getAsInt() == 0) {
                        list.add(asInvited(t, m));
                    }
                }
                return ok(list);
            }
            case "project/cloudTaskInfo/newTaskRedDotHint":
                return ok(new com.google.gson.JsonPrimitive(0));
            case "project/cloudTaskInfo/getMembersByTaskId":
                return ok(array(taskMembers.get(num(p.get("taskId")))));
            case "project/cloudTaskInfo/deleteTaskMember": {
                List<JsonObject> members = taskMembers.get(num(p.get("taskId")));
                if (members != null) {
                    members.removeIf(m -> str(m, "memberAccount").equals(p.get("memberAccount")));
                }
                return ok(JsonNull.INSTANCE);
            }
            case "project/cloudTaskInfo/batchJoinTaskByBook":
                return joinByBook(json);
            case "project/cloudTaskInfo/createInviteCode": {
                JsonObject t = tasks.get(num(p.get("taskId")));
                if (t == null) {
                    return fail("task not found");
                }
                String code = "C" + t.get("id").getAsLong();
                t.addProperty("inviteCode", code);
                return ok(t);
            }
            case "project/cloudTaskInfo/getTaskByInviteCode":
            case "project/cloudTaskInfo/joinTaskByCode": {
                for (JsonObject t : tasks.values()) {
                    if (str(t, "inviteCode").equalsIgnoreCase(p.getOrDefault("inviteCode", ""))) {
                        if (path.endsWith("joinTaskByCode")) {
                            addMember(t.get("id").getAsLong(), currentAccount, 0, 1);
                        }
                        return ok(t);
                    }
                }
                return fail("invite code not found");
            }
            // points
            case "project/cloudTaskPoint/addTaskPointInfo":
                return addPoints(json, p);
            case "project/cloudTaskPoint/editTaskPointInfo":
                return editPoint(json);
            case "project/cloudTaskPoint/removeTaskPoint": {
                long id = num(p.get("pointId"));
                for (List<JsonObject> points : taskPoints.values()) {
                    points.removeIf(o -> o.has("id") && o.get("id").getAsLong() == id);
                }
                return ok(JsonNull.INSTANCE);
            }
            case "project/cloudTaskPoint/queryCloudPointList": {
                String name = p.getOrDefault("pointName", "");
                JsonArray list = new JsonArray();
                for (JsonObject o : listOf(taskPoints, num(p.get("taskId")))) {
                    if (name.isEmpty() || str(o, "pointName").contains(name)) {
                        list.add(o);
                    }
                }
                return ok(list);
            }
            // files
            case "project/cloudTaskFile/uploadCloud2File": {
                long taskId = num(p.get("taskId"));
                if (!tasks.containsKey(taskId) || p.getOrDefault("filename", "").isEmpty()) {
                    return fail("no task or no file");
                }
                JsonObject f = new JsonObject();
                f.addProperty("id", ids.incrementAndGet());
                f.addProperty("taskId", taskId);
                f.addProperty("fileName", p.get("filename"));
                f.addProperty("fileUrl", "files/" + f.get("id").getAsLong() + "/" + p.get("filename"));
                f.addProperty("createUser", currentAccount);
                f.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                f.addProperty("accessStatus", 0);
                f.addProperty("delFlag", 0);
                taskFiles.computeIfAbsent(taskId, k -> new ArrayList<>()).add(f);
                return ok(f);
            }
            case "project/cloudTaskFile/queryTaskFileList": {
                // the task's creator sees every file, a member those it uploaded or open to all or to it
                long taskId = num(p.get("taskId"));
                JsonObject t = tasks.get(taskId);
                List<JsonObject> files = new ArrayList<>();
                for (JsonObject f : listOf(taskFiles, taskId)) {
                    if ((t != null && str(t, "createUser").equals(currentAccount)) || str(f, "createUser").equals(currentAccount)
                            || f.get("accessStatus").getAsInt() == 1
                            || fileAccess.getOrDefault(f.get("id").getAsLong(), java.util.Collections.emptySet()).contains(currentAccount)) {
                        files.add(f);
                    }
                }
                return ok(array(files));
            }
            case "project/cloudTaskFile/queryAccessRightsList": {
                JsonObject f = file(num(p.get("fileId")));
                if (f == null) {
                    return fail("file not found");
                }
                JsonObject rights = f.deepCopy();
                JsonArray members = new JsonArray();
                for (JsonObject m : listOf(taskMembers, num(p.get("taskId")))) {
                    JsonObject r = m.deepCopy();
                    boolean open = f.get("accessStatus").getAsInt() == 1
                            || fileAccess.getOrDefault(f.get("id").getAsLong(), java.util.Collections.emptySet()).contains(str(m, "memberAccount"));
                    r.addProperty("memberPermissions", open ? 1 : 0);
                    members.add(r);
                }
                rights.add("cloudTaskMemberList", members);
                return ok(rights);
            }
            case "project/cloudTaskFile/singleMemberAccess": {
                // allStatus: the file open to every member (1) or not (0); singleMemberStatus: this member's access
                JsonObject f = file(num(p.get("fileId")));
                if (f == null) {
                    return fail("file not found");
                }
                f.addProperty("accessStatus", (int) num(p.get("allStatus")));
                java.util.Set<String> open = fileAccess.computeIfAbsent(f.get("id").getAsLong(), k -> new java.util.HashSet<>());
                if (num(p.get("singleMemberStatus")) == 1) {
                    open.add(p.getOrDefault("memberAccount", ""));
                } else {
                    open.remove(p.getOrDefault("memberAccount", ""));
                }
                return ok(new com.google.gson.JsonPrimitive("access of " + p.get("memberAccount") + " set"));
            }
            // groups
            case "project/cloudProjectGroup/saveOrUpdate":
                return saveGroup(json);
            case "project/cloudProjectGroup/list":
            case "project/cloudProjectGroupUser/listUserGroups": {
                JsonArray records = array(new ArrayList<>(groups.values()));
                if (path.endsWith("listUserGroups")) {
                    return ok(records);
                }
                JsonObject page = new JsonObject();
                page.add("records", records);
                page.addProperty("total", records.size());
                page.addProperty("size", records.size());
                return ok(page);
            }
            case "project/cloudProjectGroup/queryById": {
                JsonObject g = groups.get(num(p.get("id")));
                return g == null ? fail("group not found") : ok(g);
            }
            case "project/cloudProjectGroup/delete":
                groups.remove(num(p.get("id")));
                groupUsers.remove(num(p.get("id")));
                return ok(JsonNull.INSTANCE);
            case "project/cloudProjectGroupUser/listGroupUsers":
                return ok(array(groupUsers.get(num(p.get("groupId")))));
            case "project/cloudProjectGroupUser/getInviteCode":
                return ok(new com.google.gson.JsonPrimitive("G" + num(p.get("groupId"))));
            case "project/cloudProjectGroupUser/inviteToGroup": {
                String code = p.getOrDefault("inviteCode", "");
                long groupId = code.toUpperCase().startsWith("G") ? num(code.substring(1)) : -1;
                if (!groups.containsKey(groupId)) {
                    return fail("invite code not found");
                }
                addGroupUser(groupId, currentAccount, 0);
                return ok(JsonNull.INSTANCE);
            }
            case "project/cloudProjectGroupUser/outGroup": {
                List<JsonObject> users = groupUsers.get(num(p.get("groupId")));
                if (users != null) {
                    users.removeIf(u -> str(u, "username").equals(currentAccount));
                }
                return ok(JsonNull.INSTANCE);
            }
            case "project/cloudProjectGroupUser/removeGroupMember": {
                List<JsonObject> users = groupUsers.get(num(p.get("groupId")));
                List<String> names = java.util.Arrays.asList(p.getOrDefault("usernames", "").split(","));
                if (users != null) {
                    users.removeIf(u -> names.contains(str(u, "username")));
                }
                return ok(JsonNull.INSTANCE);
            }
            // address book
            case "project/cloudAddressBook/list": {
                String key = p.getOrDefault("keywords", "");
                JsonArray list = new JsonArray();
                for (JsonObject o : addressBook.values()) {
                    if (key.isEmpty() || o.toString().contains(key)) {
                        list.add(o);
                    }
                }
                return ok(list);
            }
            case "project/cloudAddressBook/add":
            case "project/cloudAddressBook/update": {
                long id = p.containsKey("id") ? num(p.get("id")) : ids.incrementAndGet();
                JsonObject o = toJson(p);
                o.addProperty("id", id);
                addressBook.put(id, o);
                return ok(o);
            }
            case "project/cloudAddressBook/delete":
                addressBook.remove(num(p.get("id")));
                return ok(JsonNull.INSTANCE);
            default:
                // other requests (codes, messages, logs, uploads) are accepted without data
                return ok(JsonNull.INSTANCE);
        }
    }

    private JsonObject login(String account) {
        if (account == null || account.isEmpty()) {
            return fail("account is empty");
        }
        currentAccount = account;
        JsonObject user = new JsonObject();
        user.addProperty("username", account);
        user.addProperty("userName", account);
        user.addProperty(account.contains("@") ? "mail" : "phone", account);
        JsonObject o = ok(JsonNull.INSTANCE);
        o.addProperty("access_token", "token-" + ids.incrementAndGet());
        o.addProperty("refresh_token", "refresh-" + ids.incrementAndGet());
        o.addProperty("expires_in", 86400);
        o.add("user_info", user);
        return o;
    }

    private JsonObject saveTask(JsonObject task) {
        long id = task.has("id") && num(task.get("id").getAsString()) > 0 ? task.get("id").getAsLong() : 0;
        boolean isNew = id == 0 || !tasks.containsKey(id);
        if (id == 0) {
            id = ids.incrementAndGet();
        }
        JsonObject t = isNew ? new JsonObject() : tasks.get(id);
        for (Map.Entry<String, JsonElement> e : task.entrySet()) {
            t.add(e.getKey(), e.getValue());
        }
        t.addProperty("id", id);
        if (isNew) {
            t.addProperty("createUser", currentAccount);
            t.addProperty("joinStatus", 1);
            tasks.put(id, t);
            addMember(id, currentAccount, 1, 1);
        }
        return ok(t);
    }

    /** joinStatus 0: invited, not yet agreed; 1: joined */
    private void addMember(long taskId, String account, int adminFlag, int joinStatus) {
        List<JsonObject> members = taskMembers.computeIfAbsent(taskId, k -> new ArrayList<>());
        for (JsonObject m : members) {
            if (str(m, "memberAccount").equals(account)) {
                return;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", ids.incrementAndGet());
        m.addProperty("taskId", taskId);
        m.addProperty("memberAccount", account);
        m.addProperty("memberNick", account);
        m.addProperty("adminFlag", adminFlag);
        m.addProperty("joinStatus", joinStatus);
        JsonObject t = tasks.get(taskId);
        m.addProperty("taskTitle", t == null ? "" : str(t, "taskTitle"));
        members.add(m);
    }

    private JsonObject file(long fileId) {
        for (List<JsonObject> files : taskFiles.values()) {
            for (JsonObject f : files) {
                if (f.get("id").getAsLong() == fileId) {
                    return f;
                }
            }
        }
        return null;
    }

    private JsonObject member(long taskId, String account) {
        for (JsonObject m : listOf(taskMembers, taskId)) {
            if (str(m, "memberAccount").equals(account)) {
                return m;
            }
        }
        return null;
    }

    /** The task as an invited member sees it: with that member's join state. */
    private static JsonObject asInvited(JsonObject task, JsonObject member) {
        JsonObject t = task.deepCopy();
        t.addProperty("joinStatus", member.get("joinStatus").getAsInt());
        return t;
    }

    /** body: {taskId, ...: [members with memberAccount or friendPhone]} */
    private JsonObject joinByBook(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            return fail("no members");
        }
        JsonObject o = json.getAsJsonObject();
        long taskId = o.has("taskId") ? num(o.get("taskId").getAsString()) : 0;
        if (!tasks.containsKey(taskId)) {
            return fail("task not found");
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    String account = item.isJsonObject() ? firstOf(item.getAsJsonObject(), "memberAccount", "friendPhone", "phone", "account")
                            : item.getAsString();
                    if (!account.isEmpty()) {
                        addMember(taskId, account, 0, 0);
                    }
                }
            }
        }
        return ok(array(taskMembers.get(taskId)));
    }

    private JsonObject addPoints(JsonElement json, Map<String, String> p) {
        JsonObject o = json != null && json.isJsonObject() ? json.getAsJsonObject() : toJson(p);
        long taskId = o.has("taskId") ? num(o.get("taskId").getAsString()) : 0;
        if (!tasks.containsKey(taskId)) {
            return fail("task not found");
        }
        List<JsonObject> points = taskPoints.computeIfAbsent(taskId, k -> new ArrayList<>());
        JsonArray added = new JsonArray();
        JsonArray in = o.has("cloudTaskPointList") && o.get("cloudTaskPointList").isJsonArray()
                ? o.getAsJsonArray("cloudTaskPointList") : new JsonArray();
        if (!o.has("cloudTaskPointList")) {
            in.add(o);
        }
        for (JsonElement e : in) {
            JsonObject point = e.getAsJsonObject().deepCopy();
            point.addProperty("id", ids.incrementAndGet());
            point.addProperty("taskId", taskId);
            points.add(point);
            added.add(point);
        }
        return ok(added);
    }

    private JsonObject editPoint(JsonElement json) {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("id")) {
            return fail("point not found");
        }
        JsonObject edit = json.getAsJsonObject();
        long id = edit.get("id").getAsLong();
        for (List<JsonObject> points : taskPoints.values()) {
            for (JsonObject point : points) {
                if (point.has("id") && point.get("id").getAsLong() == id) {
                    for (Map.Entry<String, JsonElement> e : edit.entrySet()) {
                        point.add(e.getKey(), e.getValue());
                    }
                    return ok(point);
                }
            }
        }
        return fail("point not found");
    }

    private JsonObject saveGroup(JsonElement json) {
        JsonObject in = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        long id = in.has("id") ? num(in.get("id").getAsString()) : 0;
        JsonObject g = groups.get(id);
        if (g == null) {
            id = ids.incrementAndGet();
            g = new JsonObject();
            groups.put(id, g);
            addGroupUser(id, currentAccount, 1);
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            g.add(e.getKey(), e.getValue());
        }
        g.addProperty("id", id);
        return ok(new com.google.gson.JsonPrimitive(String.valueOf(id)));
    }

    private void addGroupUser(long groupId, String username, int adminFlag) {
        List<JsonObject> users = groupUsers.computeIfAbsent(groupId, k -> new ArrayList<>());
        for (JsonObject u : users) {
            if (str(u, "username").equals(username)) {
                return;
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("groupId", groupId);
        u.addProperty("username", username);
        u.addProperty("adminFlag", adminFlag);
        users.add(u);
    }

    /**
     * The user's address book as the cloud keeps it (entered on the web side): a contact with
     * phone, remark and unit.
     */
    public synchronized void addContact(String phone, String remark, String unit) {
        JsonObject o = new JsonObject();
        long id = ids.incrementAndGet();
        o.addProperty("id", id);
        o.addProperty("friendPhone", phone);
        o.addProperty("friendRemark", remark);
        o.addProperty("friendUnit", unit);
        addressBook.put(id, o);
    }

    // ---- training ----------------------------------------------------------------------------

    /** training tasks of the course, as the teacher's side enters them */
    private final JsonArray trainingTasks = new JsonArray();
    /** what the devices sent: one entry per request (path, query and form fields, file names) */
    private final List<Map<String, String>> trainingUploads = new ArrayList<>();

    /**
     * The teacher's side: enters a training task with its modules; ids are given by the server.
     */
    public synchronized void addTrainingTask(String name, String... moduleNames) {
        JsonObject task = new JsonObject();
        task.addProperty("id", String.valueOf(ids.incrementAndGet()));
        task.addProperty("name", name);
        JsonArray modules = new JsonArray();
        for (String moduleName : moduleNames) {
            JsonObject module = new JsonObject();
            module.addProperty("id", String.valueOf(ids.incrementAndGet()));
            module.addProperty("name", moduleName);
            modules.add(module);
        }
        task.add("taskList", modules);
        trainingTasks.add(task);
    }

    /** The training uploads received so far (operations, results, devices, locations). */
    public synchronized List<Map<String, String>> trainingUploads() {
        return new ArrayList<>(trainingUploads);
    }

    private JsonObject training(String path, Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "success");
        switch (path) {
            case "training/web/index/login":
                if (p.getOrDefault("loginName", "").isEmpty() || p.getOrDefault("password", "").isEmpty()) {
                    o.addProperty("status", 1);
                    o.addProperty("message", "account or password is empty");
                } else {
                    o.addProperty("data", "train-token-" + ids.incrementAndGet());
                }
                return o;
            case "training/web/taskInfo/selectCourseTask":
                o.add("data", trainingTasks.deepCopy());
                return o;
            case "training/web/taskInfo/selectTask":
                for (JsonElement t : trainingTasks) {
                    if (str(t.getAsJsonObject(), "id").equals(p.getOrDefault("id", ""))) {
                        o.add("data", t.deepCopy());
                        return o;
                    }
                }
                o.addProperty("status", 1);
                o.addProperty("message", "task not found");
                return o;
            default:
                // logout, saveOperation, saveAchievement, saveDevice, saveDeviceLocation: kept
                Map<String, String> upload = new HashMap<>(p);
                upload.put("path", path);
                trainingUploads.add(upload);
                o.addProperty("data", "");
                return o;
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        if (list != null) {
            list.forEach(a::add);
        }
        return a;
    }

    private static List<JsonObject> listOf(Map<Long, List<JsonObject>> map, long key) {
        List<JsonObject> l = map.get(key);
        return l == null ? new ArrayList<>() : l;
    }

    private static JsonObject toJson(Map<String, String> p) {
        JsonObject o = new JsonObject();
        p.forEach(o::addProperty);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!str(o, k).isEmpty()) {
                return str(o, k);
            }
        }
        return "";
    }

    private static long num(String s) {
        try {
            return s == null ? 0 : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts; of a file part only its file name is kept (key "filename"). */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            int f = part.indexOf("filename=\"");
            if (f >= 0 && f < headerEnd) {
                into.put("filename", part.substring(f + 10, part.indexOf('"', f + 10)));
                continue;
            }
            String headers = part.substring(0, headerEnd);
            int n = headers.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
