package com.intuit.networking.okhttp

/**
 * The request attributes, carried through OkHttp as a tag of the request.
 */
class OkHttpTagAttributes(val attributes: List<Any>)
