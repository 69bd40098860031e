/*
 * Catalogues libraries as enum constants, each carrying a License value, two string resource IDs,
 * a year and a URL string, set once in the constructor and exposed both as public final fields and
 * through matching getters. values() returns the constants in declaration order, so where a
 * constant sits decides its position in any list built that way and its ordinal; inserting one
 * shifts the ordinal of each constant after it.
 */
package com.meltetec.android.mcm.ui.settings.licenses;

import androidx.annotation.StringRes;

import com.meltetec.android.mcm.ui.settings.R;

public enum Library {
    /**
     * The first eleven constants, up to and including FIREBASE, share the same License, author
     * resource, year and URL and differ only in the second argument.
     */
    MULTIDEX(License.APACHE2, R.string.library_multidex, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    SUPPORT(License.APACHE2, R.string.library_support, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    APPCOMPAT(License.APACHE2, R.string.library_appcompat, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    DESIGN(License.APACHE2, R.string.library_design, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    PREFERENCE(License.APACHE2, R.string.library_preference, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    CUSTOMTABS(License.APACHE2, R.string.library_customtabs, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    CARDVIEW(License.APACHE2, R.string.library_cardview, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    ANNOTATIONS(License.APACHE2, R.string.library_annotations, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    ESPRESSO(License.APACHE2, R.string.library_espresso, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    GOOGLEPLAYSERVICES(License.APACHE2, R.string.library_gps, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    FIREBASE(License.APACHE2, R.string.library_firebase, R.string.author_aosp, 2005,
        "https://source.android.com/"),
    DAGGER(License.APACHE2, R.string.library_dagger, R.string.author_dagger, 2012,
        "https://github.com/google/dagger"),
    /**
     * These four constants share one author resource, as do the three from RETROFIT to PICASSO and
     * the four from RXBINDING to HUGO.
     */
    AUTOVALUE(License.APACHE2, R.string.library_autovalue, R.string.author_google, 2013,
        "https://github.com/google/auto/tree/master/value"),
    GSON(License.APACHE2, R.string.library_gson, R.string.author_google, 2008,
        "https://github.com/google/gson"),
    GUAVA(License.APACHE2, R.string.library_guava, R.string.author_google, 2014,
        "https://github.com/google/guava"),
    LIBPHONENUMBER(License.APACHE2, R.string.library_libphonenumber, R.string.author_google, 2004,
        "https://github.com/googlei18n/libphonenumber"),
    RETROFIT(License.APACHE2, R.string.library_retrofit, R.string.author_square, 2013,
        "http://square.github.io/retrofit/"),
    OKHTTP(License.APACHE2, R.string.library_okhttp, R.string.author_square, 2016,
        "http://square.github.io/okhttp/"),
    PICASSO(License.APACHE2, R.string.library_picasso, R.string.author_square, 2013,
        "http://square.github.io/picasso/"),
    RXBINDING(License.APACHE2, R.string.library_rxbinding, R.string.author_wharton, 2015,
        "https://github.com/JakeWharton/RxBinding"),
    PROCESSPHOENIX(License.APACHE2, R.string.library_processphoenix, R.string.author_wharton, 2015,
        "https://github.com/JakeWharton/ProcessPhoenix"),
    TIMBER(License.APACHE2, R.string.library_timber, R.string.author_wharton, 2013,
        "https://github.com/JakeWharton/timber"),
    HUGO(License.APACHE2, R.string.library_hugo, R.string.author_wharton, 2013,
        "https://github.com/JakeWharton/hugo"),

    /**
     * Split over several lines only for layout; the arguments follow the same order as every other
     * constant.
     */
    RXANDROID(
        License.APACHE2,
        R.string.library_rxandroid,
        R.string.author_rxandroid,
        2015,
        "https://github.com/ReactiveX/RxAndroid"),
    RXJAVA(License.APACHE2, R.string.library_rxjava, R.string.author_netflix, 2013,
        "https://github.com/ReactiveX/RxJava"),
    RXLIFECYCLE(License.APACHE2, R.string.library_rxlifecycle, R.string.author_trello, 2016,
        "https://github.com/trello/RxLifecycle"),
    /**
     * LOMBOK is the first constant under License.MIT; the others using it are
     * EXPANDABLERECYCLERVIEW, SECTIONEDRECYCLERVIEWADAPTER, PROPERRATINGBAR and MOCKITO.
     */
    LOMBOK(License.MIT, R.string.library_lombok, R.string.author_lombok, 2009,
        "https://projectlombok.org/"),
    MPANDROIDCHART(License.APACHE2, R.string.library_mpandroidchart, R.string.author_jahoda, 2016,
        "https://github.com/PhilJay/MPAndroidChart"),
    ROUNDEDIMAGEVIEW(License.APACHE2, R.string.library_roundedimageview, R.string.author_mi, 2015,
        "https://github.com/vinc3m1/RoundedImageView"),
    RXPREFERENCES(License.APACHE2, R.string.library_rxpreferences, R.string.author_srivastava, 2014,
        "https://github.com/f2prateek/rx-preferences"),
    EXPANDABLERECYCLERVIEW(License.MIT, R.string.library_expandablerecyclerview,
        R.string.author_bnr, 2015, "https://github.com/bignerdranch/expandable-recycler-view"),
    SECTIONEDRECYCLERVIEWADAPTER(License.MIT, R.string.library_sectionedrecyclerviewadapter,
        R.string.author_pagani, 2016,
        "https://github.com/luizgrp/SectionedRecyclerViewAdapter"),
    PROPERRATINGBAR(License.MIT, R.string.library_properratingbar, R.string.author_techery, 2016,
        "https://github.com/techery/ProperRatingBar"),
    MATERIALSEARCHVIEW(License.APACHE2, R.string.library_materialsearchview,
        R.string.author_pessoa, 2016,
        "https://github.com/Mauker1/MaterialSearchView"),
    AUTOVALUEGSON(License.APACHE2, R.string.library_autovaluegson, R.string.author_harter, 2015,
        "https://github.com/rharter/auto-value-gson"),
    RXJAVAPROGUARD(License.APACHE2, R.string.library_rxjavaproguardrules, R.string.author_zinnatullin, 2015,
        "https://github.com/artem-zinnatullin/RxJavaProGuardRules"),
    /**
     * REBOUND and STETHO are the only constants under License.BSD, and both use the same author
     * resource.
     */
    REBOUND(License.BSD, R.string.library_rebound, R.string.author_facebook, 2013,
        "http://facebook.github.io/rebound/"),
    /**
     * Unlike the rest, this constant's name is in mixed case, so name() returns it that way and
     * valueOf only matches that exact spelling.
     */
    PageIndicatorView(License.APACHE2, R.string.library_pageindicatorview, R.string.author_romandanylyk, 2017,
        "https://github.com/romandanylyk/PageIndicatorView"),
    STETHO(License.BSD, R.string.library_stetho, R.string.author_facebook, 2015,
        "http://facebook.github.io/stetho/"),
    MOCKITO(License.MIT, R.string.library_mockito, R.string.author_mockito, 2007,
        "https://github.com/mockito/mockito"),
    JUNIT(License.APACHE2, R.string.library_junit, R.string.author_junit, 2002,
        "http://junit.org/junit4/"),
    JODATIMEANDROID(License.APACHE2, R.string.library_jodatimeandroid, R.string.author_lew, 2014,
        "https://github.com/dlew/joda-time-android"),
    JODATIME(License.APACHE2, R.string.library_jodatime, R.string.author_joda, 2002,
        "http://www.joda.org/joda-time/"),
    /**
     * STATESAVER is the only constant under License.ECLIPSE.
     */
    STATESAVER(License.ECLIPSE, R.string.library_statesaver, R.string.author_evernote, 2017,
        "https://github.com/evernote/android-state"),
    /**
     * The semicolon ends the constant list; a new constant goes before it with the same five
     * arguments in the same order.
     */
    DEXCOUNT(License.APACHE2, R.string.library_dexcount, R.string.author_keepsafe, 2015,
        "https://github.com/KeepSafe/dexcount-gradle-plugin");

    /**
     * The License value for the constant, from the first constructor argument.
     */
    public final License license;
    /**
     * Holds the second constructor argument, which for every constant is a library_ string
     * resource.
     */
    @StringRes public final int licenseName;
    /**
     * String resource ID for the author text; several constants share the same one.
     */
    @StringRes public final int author;
    /**
     * Stored exactly as passed, with no range check.
     */
    public final int year;
    /**
     * Kept as a plain string and not parsed or checked here.
     */
    public final String url;

    /**
     * Enum constructors are implicitly private, so only the constants above create instances;
     * arguments run license, name resource, author resource, year, URL.
     */
    Library(License license, @StringRes int licenseName, @StringRes int author, int year, String url) {
        this.license = license;
        this.licenseName = licenseName;
        this.author = author;
        this.year = year;
        this.url = url;
    }

    /**
     * Each getter returns the same value as its public field, so both ways of reading give
     * identical results.
     */
    @StringRes public final int getAuthor() {
        return author;
    }

    public final License getLicense() {
        return license;
    }

    @StringRes public final int getLicenseName() {
        return licenseName;
    }

    public final String getUrl() {
        return url;
    }

    public final int getYear() {
        return year;
    }
}
