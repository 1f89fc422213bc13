// Stand-in for the live SDK's replay login details: a login's, with the replay's ids.
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public class ReplayLoginInfo extends LoginInfo {
    private String liveId;
    private String recordId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
