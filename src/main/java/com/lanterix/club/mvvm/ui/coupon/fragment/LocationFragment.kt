/*
 * Finds the device position with the platform LocationManager, reports it to the host activity as
 * "latitude,longitude" and shows a marker on a Google map. initView initializes Places, starts the
 * asynchronous map load and then calls requestLocation. requestLocation picks a provider, checks
 * permissions and either uses the last known fix or registers locationListener for updates. Both
 * paths end in handleLocation, which stores the coordinates and calls the callback set in
 * onAttach. onMapReady places its marker at whatever coordinates are stored when the map arrives,
 * and onDestroyView unregisters the listener.
 */
package com.lanterix.club.mvvm.ui.coupon.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.lanterix.club.R
import com.lanterix.club.databinding.LocationFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.ToastUtil
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

@EventSubscribe
class LocationFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * The host's side: the device position as "latitude,longitude".
     */
    interface CouponSelectCallback {
        fun onLocationResult(location: String)
    }

    companion object {
        /**
         * Stores the coupon id under "coupon_id"; initView reads it into couponId.
         */
        fun newInstance(coupon_id: String): LocationFragment {
            val args = Bundle()
            val fragment = LocationFragment()
            args.putString("coupon_id", coupon_id)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by lazy { LocationFragmentBinding.inflate(layoutInflater) }
    private var locationManager: LocationManager? = null
    private var provider: String? = null
    /**
     * Last handled fix. Both values start at 0.0 and change only in handleLocation.
     */
    var latitude = 0.0
    var longitude = 0.0
    private var googleMap: GoogleMap? = null
    var couponId: String? = null
    /**
     * Set in onAttach from the host context.
     */
    var callback: CouponSelectCallback? = null

    override fun createRootView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bundle = arguments
        bundle?.let {
            couponId = it.getString("coupon_id")
        }
        // Initialize the SDK
        Places.initialize(getAttachedContext()!!, getString(R.string.google_maps_key1))
        // Needs a SupportMapFragment with id teCi_map among the child fragments; the !! throws if
        // it is absent. getMapAsync calls onMapReady later, possibly before any fix has been
        // handled, in which case the marker sits at 0.0, 0.0.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.teCi_map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        // Both lookups go through view with safe calls, so they change nothing while view is null.
        view?.findViewById<ImageButton?>(R.id.BtnSearch)?.setImageDrawable(
            resources.getDrawable(
                R.mipmap.ic_search
            )
        )
        view?.findViewById<EditText?>(R.id.EdtSearch)?.apply {
            hint = getString(R.string.TeCi_Txt_Search)
            setHintTextColor(this@LocationFragment.resources.getColor(R.color.black_disable))
            textSize = 14f
        }
        // Runs only while attached to an activity, which serves as the Context for the system
        // service and the permission checks.
        activity?.let { requestLocation(it) }
    }

    //请求定位信息
    private fun requestLocation(activity: Context) {
        locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
        val providerList = locationManager!!.getProviders(true)
        // Preference order is network, then GPS, then passive. With none enabled, it shows a toast
        // and stops without any request.
        provider = when {
            //如果是网络定位
            providerList.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            //如果是GPS定位
            providerList.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            providerList.contains(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER

            else -> {
                ToastUtil.show(getString(R.string.location_no_available))
                return
            }
        }
        //检查定位权限，未授权则返回
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // With neither fine nor coarse permission granted, it returns silently; this method
            // never asks for permission itself.
            return
        }

        //拿到一个上一次存在的位置信息（在程序启动时旧的位置信息）
        val location = locationManager?.getLastKnownLocation(provider!!)
        // A cached fix is used at once and no updates are registered. Only when none exists does
        // the listener get updates, at most every 2000 ms and 10 m.
        if (location != null) {
            handleLocation(location)
        } else {
            //监听位置信息的变化，参数：指定的location provider，最小的定位时间，最小的定位距离（米），监听器
            locationManager?.requestLocationUpdates(provider!!, 2000, 10f, locationListener)
        }

    }

    /**
     * Every update goes through handleLocation, so the host may receive several positions in a
     * row. The provider and status callbacks do nothing.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            //位置的灵敏度变化的时候，自动更新
            handleLocation(location)
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String, status: Int, extras: android.os.Bundle) {
        }

    }

    private fun handleLocation(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
        LogPt.e("GPS", "--------获取位置信息----->${latitude}---->${longitude}")
        // For example, latitude 22.5 and longitude 114.1 are sent as "22.5,114.1", using Double's
        // default text form.
        callback?.onLocationResult("${latitude},${longitude}")
    }

    /**
     * Adds a marker, centres the camera on the stored coordinates, then animates to zoom 10 over
     * 200 ms. A later fix does not move the marker.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val locationLatLng = LatLng(latitude, longitude)
        val bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location)
        val marker = MarkerOptions()
            .position(locationLatLng)
            .title("Marker")
            .icon(bitmap)
        this.googleMap!!.addMarker(marker)
        this.googleMap!!.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(locationLatLng))
        this.googleMap!!.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(10.0F), 200, null)
        this.googleMap!!.uiSettings
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CouponSelectCallback; any other context makes this cast
        // throw ClassCastException.
        callback = context as CouponSelectCallback
    }

    override fun onDestroyView() {
        // Stops updates registered in requestLocation. locationManager is null if requestLocation
        // never ran, and the safe call then skips this.
        locationManager?.removeUpdates(locationListener)
        super.onDestroyView()
    }
}
