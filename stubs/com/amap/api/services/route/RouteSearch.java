// Stand-in for the AMap search SDK: bus route search; the backend stand-in plays AMap's server
// (GET amap/busRoute at the "base_url" system property), planning from its stops and lines; an
// unreachable server is the SDK's network error.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class RouteSearch {
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public BusRouteResult calculateBusRoute(BusRouteQuery query) throws AMapException {
        LatLonPoint f = query.getFromAndTo().getFrom(), t = query.getFromAndTo().getTo();
        // The query's city and nightFlag are not sent, unlike the SDK, which plans the bus route
        // within that city and can include night buses.
        String url = System.getProperty("base_url", "http://127.0.0.1:8080/") + "amap/busRoute?origin=" + f.getLatitude() + ","
                + f.getLongitude() + "&destination=" + t.getLatitude() + "," + t.getLongitude() + "&strategy=" + query.getMode();
        try (java.io.Reader in = new java.io.InputStreamReader(new java.net.URL(url).openStream(), "UTF-8")) {
            return new BusRouteResult(query, new com.google.gson.Gson().fromJson(in, BusRouteResult.class).getPaths());
        } catch (Exception e) {
            // Every failure, including bad JSON, gives error code 1900 here, while the SDK reports
            // distinct codes for network, key and parameter errors.
            throw new AMapException(AMapException.AMAP_CLIENT_UNKNOWN_ERROR);
        }
    }

    /** Searches on a worker thread and answers the listener on the main looper. */
    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BusRouteResult r = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    r = calculateBusRoute(query);
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                final BusRouteResult result = r;
                final int rCode = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onBusRouteSearched(result, rCode);
                    }
                });
            }
        }).start();
    }

    /**
     * Only onBusRouteSearched is ever called by this stub.
     */
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo implements Parcelable {
        private LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        protected FromAndTo(Parcel in) {
            from = in.readParcelable(LatLonPoint.class.getClassLoader());
            to = in.readParcelable(LatLonPoint.class.getClassLoader());
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(from, flags);
            dest.writeParcelable(to, flags);
        }

        public static final Creator<FromAndTo> CREATOR = new Creator<FromAndTo>() {
            @Override
            public FromAndTo createFromParcel(Parcel in) {
                return new FromAndTo(in);
            }

            @Override
            public FromAndTo[] newArray(int size) {
                return new FromAndTo[size];
            }
        };
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public int getMode() { return mode; }
    }
}
