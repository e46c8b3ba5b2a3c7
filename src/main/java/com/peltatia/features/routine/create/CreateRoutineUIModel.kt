/*
 * Bundles the instructions for the routine creation screen into one immutable value; every field
 * is nullable.
 */
package com.peltatia.features.routine.create

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.peltatia.core.network.data.Route
import com.peltatia.mappicker.CustomAddress

data class CreateRoutineUIModel(
  val showLoading: Boolean?,
  val showMapEditMode: Boolean?,
  val showAddressInfo: CustomAddress?,
  val showAddressErrorInfo: Boolean?,
  val showPointsOnMap: Triple<Pair<LatLng, Int>, List<Pair<LatLng, Int>>,
          Pair<LatLng, Int>>?,
  val showRoutesOnMap: Pair<Map<Route, List<LatLng>>, Route>?,
  val showSuccessfulRoutinePublication: Boolean?,
  val continueTo: Triple<Fragment, Int?, Boolean>?,
  val showError: String?
)
