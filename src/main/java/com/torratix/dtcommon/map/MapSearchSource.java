package com.torratix.dtcommon.map;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torratix.dtcommon.manager.AppConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * POI search and geocoding of the map search service, answered by the app's backend
 * (map/poi/search, map/regeocode); installed when the app starts.
 */
public class MapSearchSource implements PoiSearch.Source, GeocodeSearch.Source {
    private final OkHttpClient client = new OkHttpClient();

    public static void install() {
        MapSearchSource source = new MapSearchSource();
        PoiSearch.setSource(source);
        GeocodeSearch.setSource(source);
    }

    private JsonObject get(String path, String... params) throws AMapException {
        HttpUrl.Builder url = HttpUrl.get(AppConfig.getInstance().getBaseUrl() + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) url.addQueryParameter(params[i], params[i + 1]);
        }
        try (Response response = client.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AMapException(AMapException.AMAP_CLIENT_UNKNOWN_ERROR);
        }
    }

    private JsonObject search(String keyword, String city, LatLonPoint center, int radius, int page, int pageSize) throws AMapException {
        return get("map/poi/search", "keywords", keyword, "cityCode", city, "page", String.valueOf(page), "pageSize", String.valueOf(pageSize),
                "lat", center == null ? null : String.valueOf(center.getLatitude()),
                "lng", center == null ? null : String.valueOf(center.getLongitude()), "radius", String.valueOf(radius));
    }

    @Override
    public PoiResult search(PoiSearch.Query query, PoiSearch.SearchBound bound) throws AMapException {
        JsonObject o = search(query.getQueryString(), query.getCity(), bound == null ? null : bound.getCenter(),
                bound == null ? 0 : bound.getRange(), query.getPageNum(), query.getPageSize());
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject p = e.getAsJsonObject();
            PoiItem item = new PoiItem(p.has("id") ? p.get("id").getAsString() : p.get("name").getAsString(),
                    new LatLonPoint(p.get("lat").getAsDouble(), p.get("lng").getAsDouble()), p.get("name").getAsString(),
                    p.has("address") ? p.get("address").getAsString() : p.get("type").getAsString());
            item.setTypeDes(p.get("type").getAsString());
            item.setDistance(p.get("distance").getAsInt());
            pois.add(item);
        }
        int size = Math.max(1, query.getPageSize());
        return new PoiResult(query, bound, pois, (o.get("total").getAsInt() + size - 1) / size);
    }

    @Override
    public RegeocodeAddress reverse(RegeocodeQuery query) throws AMapException {
        JsonObject o = get("map/regeocode", "lat", String.valueOf(query.getPoint().getLatitude()),
                "lng", String.valueOf(query.getPoint().getLongitude()));
        return new Gson().fromJson(o.get("item"), RegeocodeAddress.class);
    }

    @Override
    public List<GeocodeAddress> geocode(GeocodeQuery query) throws AMapException {
        List<GeocodeAddress> list = new ArrayList<>();
        for (PoiItem p : search(new PoiSearch.Query(query.getLocationName(), "", query.getCity()), null).getPois()) {
            list.add(new GeocodeAddress(p.getTitle(), p.getLatLonPoint()));
        }
        return list;
    }
}
