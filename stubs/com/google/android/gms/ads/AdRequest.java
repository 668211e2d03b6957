/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest: the ad service is not rebuilt here.
 * A request only carries the child-directed flag; no ad is ever fetched with it.
 */
package com.google.android.gms.ads;

public class AdRequest {
    final boolean childDirected;

    AdRequest(boolean childDirected) {
        this.childDirected = childDirected;
    }

    public static class Builder {
        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(childDirected);
        }
    }
}
