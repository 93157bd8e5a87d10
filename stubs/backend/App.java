/*
 * Stand-in backend, the app's own switches and pages: the app switch (switched on, so the app's gates stay in
 * force) and the agreement, privacy and help pages the app opens in its web view.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class App {
    private App() {
    }

    static void register() {
        Backend.route("/task/appSwitch", request -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("switchStatus", "1");
            // not the app's versionCode: the switch stays on for this version
            entry.addProperty("switchUrl", "0");
            entry.addProperty("switchRemark", "");
            JsonArray data = new JsonArray();
            data.add(entry);
            return Backend.ok(data);
        });
        Backend.route("/pages/", request -> {
            String name = request.path.substring("/pages/".length()).replace(".html", "");
            return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                    + "</h1><p>audio2text " + name + "</p></body></html>";
        });
    }
}
