/*
 * Fetches one token's contract balance off the main thread and publishes it through tokenData as a
 * WalletBalance whose other two amounts are zero. Failures are only logged, so observers get no
 * value when the query throws.
 */
package com.ralrator.mewconnect.feature.main.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.util.Log

import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils
import com.ralrator.mewconnect.feature.main.data.WalletBalance

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.concurrent.Callable

class TokenViewModel(application: Application) : AndroidViewModel(application) {

  private var context: Context? = application.applicationContext

  var tokenData = MutableLiveData<WalletBalance>()

  @SuppressLint("CheckResult")
  fun loadData(tokenAddress:String,contactAddress:String){
    // fromCallable defers the blocking node query until subscription, so the query runs on the io
    // scheduler and not on the caller's thread.
    Flowable.fromCallable(Callable {
      // context is the application context taken at construction, so it outlives any screen that
      // calls loadData.
      Web3jUtils.getInstance(context!!).getContractBalanceOf(tokenAddress,contactAddress)
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer<BigDecimal> { balance ->
      tokenData.postValue(WalletBalance(balance,BigDecimal.ZERO,BigDecimal.ZERO))
    }, Consumer<Throwable> {
      Log.i("load token value=",it.toString())
    })
  }
}
