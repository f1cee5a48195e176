/*
 * The package-update answer; PkgsBean is one package in it, named by its key and optional type
 * (the type becomes a folder in front of the key in the cache paths), its local version and extras.
 * PkgsBean is also a Parcelable, the form PkgMmkvCache stores it in.
 */
package com.didichuxing.pkg.download.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class UpdateBean : Serializable {
    class PkgsBean() : Serializable, Parcelable {
        var key: String = ""
        var type: String? = null
        var localVersion: String? = null
        var extra: Map<String, String>? = null

        constructor(parcel: Parcel) : this() {
            key = parcel.readString() ?: ""
            type = parcel.readString()
            localVersion = parcel.readString()
            val size = parcel.readInt()
            if (size >= 0) {
                val map = LinkedHashMap<String, String>()
                for (i in 0 until size) {
                    val k = parcel.readString()
                    val v = parcel.readString()
                    if (k != null && v != null) {
                        map[k] = v
                    }
                }
                extra = map
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(type)
            dest.writeString(localVersion)
            val map = extra
            if (map == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(map.size)
                for ((k, v) in map) {
                    dest.writeString(k)
                    dest.writeString(v)
                }
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PkgsBean> {
            override fun createFromParcel(parcel: Parcel): PkgsBean = PkgsBean(parcel)

            override fun newArray(size: Int): Array<PkgsBean?> = arrayOfNulls(size)
        }
    }
}
