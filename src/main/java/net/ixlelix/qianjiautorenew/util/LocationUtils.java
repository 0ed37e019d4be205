package net.ixlelix.qianjiautorenew.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.InfoData;

/**
 * 定位：取系统最近一次的位置，把它的省、市、区交给后台（app/Region/index），后台收下后记下定位时间（"locatingTime"）
 */
public class LocationUtils {

    private static final LocationUtils instance = new LocationUtils();

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        return instance;
    }

    public void startLocation(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    locate(activity, location);
                    return;
                }
            }
        } catch (SecurityException e) {
            // 权限被收回
        }
    }

    // 地址解析可能要联网：放在 io 线程，和上报连成一条
    private void locate(Activity activity, Location location) {
        Observable.fromCallable(() -> new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1))
                .subscribeOn(Schedulers.io())
                .filter(addresses -> !addresses.isEmpty())
                .flatMap(addresses -> new DataLoader().locate(region(addresses.get(0))))
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onNext(InfoData info) {
                        if (info.getCode() == 1) {
                            PreferenceUtil.put(activity, "locatingTime", System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("LocationUtils", e.toString());
                    }
                });
    }

    private static HashMap<String, String> region(Address address) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("province_name", Objects.toString(address.getAdminArea(), ""));
        hashMap.put("city_name", Objects.toString(address.getLocality(), ""));
        hashMap.put("area_name", Objects.toString(address.getSubLocality(), ""));
        return hashMap;
    }
}
