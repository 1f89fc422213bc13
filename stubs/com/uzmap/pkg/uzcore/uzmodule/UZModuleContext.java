// Stand-in for the hybrid-app engine's JS call: its JSON arguments and its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

import java.util.function.Consumer;

public class UZModuleContext {
    private final JSONObject args;
    private final Consumer<JSONObject> callback;

    public UZModuleContext(JSONObject args, Consumer<JSONObject> callback) {
        this.args = args;
        this.callback = callback;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public void success(JSONObject ret, boolean delete) {
        callback.accept(ret);
    }
}
