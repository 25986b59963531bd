// Stand-in for the Mintegral SDK (not served here): an ad campaign; keeps its show type.
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
    private int showType;
    public void setShowType(int type) { showType = type; }
    public int getShowType() { return showType; }
}
