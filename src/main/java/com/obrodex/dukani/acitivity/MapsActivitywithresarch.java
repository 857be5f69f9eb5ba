/*
 * Shows a map with a search box, and a submitted search is turned into at most one address. The
 * match is marked on the map and its coordinates are returned to the caller as the activity
 * result. The map arrives asynchronously through onMapReady, which stores it in mMap. An empty
 * query, a geocoder I/O error or no match all end in the same "no address found" toast, and the
 * result is left unchanged.
 */
package com.obrodex.dukani.acitivity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obrodex.dukani.R;

import java.io.IOException;
import java.util.List;

public class MapsActivitywithresarch extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs, and the search handler checks for that before drawing.
     */
    private GoogleMap mMap;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapwith_searching);

        searchView = findViewById(R.id.idSearchView);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Reads the text from the search view itself rather than from the query parameter.
                String location = searchView.getQuery().toString();

                List<Address> addressList = null;

                // An empty box is reported as not found without calling the geocoder.
                if (location == null || location.equals(""))
                {
                    Toast.makeText(MapsActivitywithresarch.this,"no address found",Toast.LENGTH_LONG).show();

                }else{
                    Geocoder geocoder = new Geocoder(MapsActivitywithresarch.this);
                    try {
                        // Asks for a single result, so only the first match is ever used. An
                        // IOException is only logged and leaves addressList null, which falls into
                        // the not-found branch.
                        addressList = geocoder.getFromLocationName(location,1);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (addressList == null || addressList.isEmpty()) {
                        Toast.makeText(MapsActivitywithresarch.this,"no address found",Toast.LENGTH_LONG).show();
                    } else {
                        // Uses the only address returned, and its coordinates go back under the
                        // exact extra keys latitude and logitude, which the caller must read by
                        // those names.
                        Address address = addressList.get(0);
                        LatLng latLng = new LatLng(address.getLatitude(),address.getLongitude());

                        // Before the map has loaded there is nothing to mark; the point is still
                        // the answer.
                        if (mMap != null) {
                            mMap.addMarker(new MarkerOptions().position(latLng).title(location));
                            // Zoom level 10 frames the found point at roughly city scale.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,10));
                        }
                        // The found point is the map step's answer to the address form.
                        setResult(RESULT_OK, new Intent().putExtra("latitude", latLng.latitude).putExtra("logitude", latLng.longitude));
                    }
                }

                // Returning false lets the search view also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes are ignored, and searching happens only on submit.
                return false;
            }
        });

        // mMap is assigned only when onMapReady runs, after this asynchronous request completes;
        // a search before then sets the answer without a marker.
        mapFragment.getMapAsync(MapsActivitywithresarch.this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

}
