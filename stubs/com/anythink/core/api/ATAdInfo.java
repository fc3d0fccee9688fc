// Stand-in for the ad SDK's ad info (the SDK itself is not served here): names the placement and
// the scenario of a show.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String scenarioId;

    public ATAdInfo(String placementId, String scenarioId) {
        this.placementId = placementId;
        this.scenarioId = scenarioId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId
                + (scenarioId == null ? "" : ", scenarioId=" + scenarioId) + "}";
    }
}
