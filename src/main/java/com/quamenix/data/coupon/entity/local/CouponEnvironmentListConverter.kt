/*
 * ObjectBox converter that stores a CouponEnvironment list as one comma-joined string and splits
 * it back into a list on read.
 */
package com.quamenix.data.coupon.entity.local

import com.quamenix.data.coupon.entity.CouponEnvironment

import io.objectbox.converter.PropertyConverter

class CouponEnvironmentListConverter : PropertyConverter<List<CouponEnvironment>, String> {

    override fun convertToDatabaseValue(entityProperty: List<CouponEnvironment>?): String? {
        return entityProperty?.joinToString(",")
    }

    override fun convertToEntityProperty(databaseValue: String?): List<CouponEnvironment>? {
        // Pieces for which CouponEnvironment.of returns null are dropped, so unrecognised values
        // shrink the list.
        return databaseValue?.split(",")?.mapNotNull {
            CouponEnvironment.of(it)
        }
    }

}
