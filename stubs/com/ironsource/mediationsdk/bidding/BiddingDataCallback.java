// Stand-in for the mediation SDK (host and ad service): where an adapter answers a bidding data request.
package com.ironsource.mediationsdk.bidding;

import java.util.Map;

public interface BiddingDataCallback
{
    void onSuccess(Map<String, Object> biddingData);

    void onFailure(String error);
}
