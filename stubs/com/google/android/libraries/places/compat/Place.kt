// Stand-in for the Places SDK's place (places-compat is not served by the registry); see ui/PlaceAutocomplete.
package com.google.android.libraries.places.compat

class Place(val id: String)
