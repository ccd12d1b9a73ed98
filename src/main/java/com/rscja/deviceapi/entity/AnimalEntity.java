/*
 * Immutable value object for one animal tag read: a country id as text and a numeric national id,
 * both fixed at construction.
 */
package com.rscja.deviceapi.entity;

/** An animal tag (ISO 11784): country code and national id. */
public class AnimalEntity {
    private final String countryID;
    private final long nationalID;

    public AnimalEntity(String countryID, long nationalID) {
        this.countryID = countryID;
        this.nationalID = nationalID;
    }

    public String getCountryID() {
        return countryID;
    }

    public long getNationalID() {
        return nationalID;
    }
}
