// Stand-in for the Places SDK's autocomplete filter (places-compat is not served by the registry); see
// ui/PlaceAutocomplete.
package com.google.android.libraries.places.compat

class AutocompleteFilter private constructor(val typeFilter: Int) {
    class Builder {
        private var typeFilter = 0

        fun setTypeFilter(typeFilter: Int) = apply { this.typeFilter = typeFilter }

        fun build() = AutocompleteFilter(typeFilter)
    }

    companion object {
        const val TYPE_FILTER_ADDRESS = 2
    }
}
