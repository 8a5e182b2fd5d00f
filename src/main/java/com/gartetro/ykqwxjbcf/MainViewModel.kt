/*
 * Loads the dictionary list through the API, replaces DictionaryManager's contents with it, and
 * then posts the list on dictionaryLiveData.
 */
package com.gartetro.ykqwxjbcf

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.magager.DictionaryManager

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

class MainViewModel @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor() : BaseViewModel() {

    val dictionaryLiveData = MutableLiveData<Any>()


    // 加载字典数据
    fun loadDictionary() {
        // ddsafeLaunch runs the request block in viewModelScope, and the second block receives the
        // response.
        ddsafeLaunch(viewModelScope, {
            val params = HashMap<String, Any>()
            retrofitManager.duoduoApiService().getDictList(Gson().toJson(params))
        }, { data ->
            val entries = data.data
            // A null list leaves the current entries untouched, and clearing first makes a reload
            // replace entries instead of adding duplicates.
            if (entries != null) {
                DictionaryManager.clear()
                entries.forEach { entry ->
                    DictionaryManager.addEntry(entry)
                }
                dictionaryLiveData.postValue(entries)
            }
        }, {
            it.message
        })
    }

}
