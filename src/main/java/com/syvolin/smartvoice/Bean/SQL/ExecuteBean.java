package com.syvolin.smartvoice.Bean.SQL;

/**
 * The trigger of an automation, kept as JSON inside AutoBean. type is an ExecuteSDK.GroupExecuteType name,
 * json the JSON of its detail (e.g. ExecuteDetailBean).
 */
public class ExecuteBean {
    private String name;
    private String type;
    private String json;
    private boolean enable;

    public ExecuteBean(String name, String type, String json, boolean enable) {
        this.name = name;
        this.type = type;
        this.json = json;
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getJson() {
        return json;
    }

    public boolean isEnable() {
        return enable;
    }
}
