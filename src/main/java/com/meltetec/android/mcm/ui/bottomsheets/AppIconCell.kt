/*
 * Pairs an action type string with a resolved activity so both can travel through a Parcel, and
 * exposes that activity's label, icon, package name and class name. Label and icon are loaded from
 * the PackageManager passed in on each call, while the package and class names are read once when
 * the cell is constructed.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

class AppIconCell(val actionType: String, private val resolveInfo: ResolveInfo): Parcelable {
    private val packageName: String = resolveInfo.activityInfo.applicationInfo.packageName
    private val className: String = resolveInfo.activityInfo.name

    /**
     * Reads the fields in the same order writeToParcel writes them; a null string or ResolveInfo
     * throws here instead of building a partial cell.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(ResolveInfo::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        parcel.writeParcelable(resolveInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getLabel(packageManager: PackageManager): CharSequence {
        return resolveInfo.loadLabel(packageManager)
    }

    fun getIcon(packageManager: PackageManager): Drawable{
        return resolveInfo.loadIcon(packageManager)
    }

    fun getPackageName(): String {
        return packageName
    }

    fun getClassName(): String {
        return className
    }

    companion object CREATOR : Parcelable.Creator<AppIconCell> {
        override fun createFromParcel(parcel: Parcel): AppIconCell {
            return AppIconCell(parcel)
        }

        override fun newArray(size: Int): Array<AppIconCell?> {
            return arrayOfNulls(size)
        }
    }
}
