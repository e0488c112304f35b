/*
 * Shows a picture's file and camera details in a dialog, with a map of where it was taken when the
 * picture has coordinates. onCreate builds and shows the dialog, reads the metadata on a
 * background thread, and posts the list filling back to the main thread. The filled details map is
 * static and is what the items adapter reads. The map view is forwarded the activity's lifecycle
 * calls and keeps its own state inside the activity's saved state.
 */
package com.cynetor.focus.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.focus.Picture;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.FileUtils;
import com.cynetor.focus.utils.PlayServicesUtils;
import com.cynetor.focus.utils.SimpleMetadata;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import icepick.Icepick;
import icepick.State;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import org.apache.commons.lang3.StringUtils;

public class DetailsActivity extends BaseActivity {

	protected ListView listView;

	protected MapView mapView;

	protected TextView titleView;

	@State
	protected SimpleMetadata metadata;

	@State
	protected Picture picture;

	/**
	 * Set to null in onDestroy, so a metadata result posted after destruction does nothing.
	 */
	View dialogView;

	private MaterialDialog dialog;

	/**
	 * Shared with the items adapter, which reads its size and entries; insertion order sets the
	 * row order.
	 */
	static LinkedHashMap<String, String> details;

	private Bundle mapViewState;

	/**
	 * Skips values that StringUtils.trim turns empty; if a label is already present, the first value
	 * added keeps it.
	 */
	private void addDetail(int resId, String string) {
		if (!TextUtils.isEmpty(StringUtils.trim(string))) {
			// The label text, not the resource id, is the key, so two ids with the same text share
			// one row.
			String key = App.context.getString(resId);

			// If item is not in the Details LinkedHashMap, add it
			if (details.get(key) == null) {
				details.put(key, string);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_details);

		ButterKnife.bind(this);

		Icepick.restoreInstanceState(this, savedInstanceState);

		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// Closing the dialog by its button or by cancelling it also finishes the activity, so the
		// activity lives only while the dialog is shown.
		dialog = new MaterialDialog.Builder(this)
				.customView(R.layout.dialog_item_details, false)
				.positiveText(R.string.close)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.dismiss();
						finish();
					}
				})
				.build();

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				finish();
			}
		});

		dialog.show();

		// The list, title and map views are all looked up inside this custom view, not in the
		// activity layout.
		dialogView = dialog.getCustomView();

		PlayServicesUtils.checkPlayServices(new WeakReference<>(this));

		// The map view keeps its own saved state inside the activity state
		this.mapViewState = savedInstanceState != null ? savedInstanceState.getBundle("mapViewSaveState") : null;

		MapsInitializer.initialize(this);

		mapView = (MapView) dialogView.findViewById(R.id.mapView);
		// The map view needs onCreate with its saved state before any other lifecycle call is
		// forwarded to it.
		mapView.onCreate(mapViewState);

		// Read from the intent on every creation, replacing any value Icepick restored.
		picture = getIntent().getParcelableExtra("picture");
		// The older single picture viewer hands over the picture's uri instead.
		final Object source = picture != null ? picture : FileUtils.getPath((Uri) getIntent().getParcelableExtra("uri"));

		Thread detailsThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

				// Metadata is written here and read only in the runnable posted to the main
				// thread.
				metadata = new SimpleMetadata(source);

				App.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (dialogView != null) {
							listView = (ListView) dialogView.findViewById(R.id.listView);
							titleView = (TextView) dialogView.findViewById(R.id.category);

							details = new LinkedHashMap<>();

							addDetail(R.string.file_title, metadata.getFileName());
							addDetail(R.string.path, metadata.getFilePath());
							addDetail(R.string.file_size, metadata.getFileSize());
							addDetail(R.string.date_taken, metadata.getDateTime());
							addDetail(R.string.dimensions, metadata.getResolution());
							// Make and model are joined with a space, so when both are empty the
							// value is a single space, which trims to empty and is skipped.
							addDetail(R.string.phone, metadata.getMake() + " " + metadata.getModel());
							addDetail(R.string.focal_length, metadata.getFocalLength());
							addDetail(R.string.f_stop, metadata.getAperture());
							addDetail(R.string.exposure, metadata.getShutterSpeed());
							addDetail(R.string.iso, metadata.getIso());
							addDetail(R.string.description, metadata.getUserComment());

							// Integer.MAX_VALUE in either coordinate means there is no location,
							// and no map is then requested.
							if (metadata.getLatitude() != Integer.MAX_VALUE && metadata.getLongitude() != Integer.MAX_VALUE) {
								mapView.getMapAsync(new OnMapReadyCallback() {
									@Override
									public void onMapReady(GoogleMap googleMap) {
										// During creation, add a location marker to the map
										LatLng location = new LatLng(metadata.getLatitude(), metadata.getLongitude());

										googleMap.addMarker(new MarkerOptions().position(location));

										// Move the camera to the location with a zoom of 13
										googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13f));

										// The map is shown and the title turns white only once the
										// marker has been placed.
										if (mapView != null) {
											mapView.setVisibility(View.VISIBLE);
											titleView.setTextColor(Color.WHITE);
										}
									}
								});
							}

							// Set last, after the details map is complete, because the adapter
							// counts and reads that map directly.
							listView.setAdapter(new DetailsActivity$ItemsAdapter(DetailsActivity.this, R.layout.list_item_detail));
						}
					}
				});
			}
		}
		);

		detailsThread.start();
	}

	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		if (mapView != null) {
			mapView.onDestroy();
		}
		dialogView = null;

		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}

		super.onResume();
	}

	@Override
	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}

		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The map view saves into a copy of the outgoing state, stored under mapViewSaveState, the
		// key onCreate reads back.
		Bundle mapViewSaveState = new Bundle(outState);
		mapView.onSaveInstanceState(mapViewSaveState);
		outState.putBundle("mapViewSaveState", mapViewSaveState);

		super.onSaveInstanceState(outState);

		Icepick.saveInstanceState(this, outState);
	}
}
