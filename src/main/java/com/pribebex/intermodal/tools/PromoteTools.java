package com.pribebex.intermodal.tools;

/** The promote (channel) id the app was packaged with. */
public class PromoteTools {

    /** Channel id of this package; "0" = the platform itself. */
    public static final String PROMOTE_ID = "0";

    private static PromoteTools instance;

    private PromoteTools() {
    }

    public static synchronized PromoteTools getInstance() {
        if (instance == null) {
            instance = new PromoteTools();
        }
        return instance;
    }

    public String getPromoteId() {
        return PROMOTE_ID;
    }
}
