// Stand-in for the app's backend API server: model/upload/* (file upload, delete, and serving the files back).
package apiserver;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class UploadRoutes {
    static final String FILES = "model/upload/file/";
    private final ApiServer server;
    private final Store store;

    public UploadRoutes(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        // multipart: "type" plus one or more "files" parts; answers the URL(s) under which the file is served
        server.route("POST", "model/upload/fileUpload", req -> {
            req.user();
            List<Req.Part> parts = req.files("files");
            if (parts.isEmpty()) throw new ApiError(500, "请选择文件");
            List<String> urls = new ArrayList<>();
            for (Req.Part p : parts) {
                String original = p.fileName == null ? "file" : p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                String name = store.nextId() + "_" + original;
                String type = URLConnection.guessContentTypeFromName(original);
                store.files.put(name, new Reply.Raw(type == null ? "application/octet-stream" : type, p.bytes));
                urls.add(server.baseUrl() + FILES + name);
            }
            return Reply.top("filePath", String.join(",", urls)).msg("上传成功");
        });
        // filePath: a URL answered by fileUpload
        server.route("GET", "model/upload/deleteFile", req -> {
            req.user();
            String path = req.query("filePath");
            String name = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
            if (name == null || store.files.remove(name) == null) throw new ApiError(500, "文件不存在");
            return Reply.top("filePath", path).msg("删除成功");
        });
        server.route("GET", FILES + "{name}", req -> {
            Reply.Raw f = store.files.get(req.path("name"));
            if (f == null) throw new ApiError(404, "文件不存在");
            return f;
        });
    }
}
