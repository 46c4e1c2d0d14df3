// Stand-in for the maker's Retrofit manager library (not available): a response cache type; every
// provider in the app returns null, so no cache is used.
package cn.com.uama.retrofitmanager;

public interface LMCache {
}
