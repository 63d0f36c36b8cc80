package com.dalvirex.core.network

import android.content.Context
import android.content.SharedPreferences
import app.json.adapter.AppTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.dalvirex.core.di.CoroutinesDispatcherProvider
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.di.UserTokenInterceptor
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetWorkModules {
    private val networkModule = module {
        single<CoroutinesDispatcherProvider> { CoroutinesDispatcherProviderImpl() }

        // The app's own type adapters serve the models it sends and reads.
        single { GsonBuilder().registerTypeAdapterFactory(AppTypeAdapterFactory()).create() }
        single { GsonConverterFactory.create(get()) }
        single { RxJava2CallAdapterFactory.create() }
        single {
            OkHttpClient.Builder()
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                .connectTimeout(
                    TIMEOUT,
                    TimeUnit.SECONDS
                )
                // A second timeout of the same length, set directly on the builder
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(UserTokenInterceptor(get()))
        }
        // Builds once from the shared builder singleton, so every builder setting must be in place
        // before the client is first requested.
        single { get<OkHttpClient.Builder>().build() }
        single {
            Retrofit.Builder()
                .addCallAdapterFactory(get<RxJava2CallAdapterFactory>())
                .addConverterFactory(get<GsonConverterFactory>())
                .client(get())
        }
        // Built once, so every service from this instance shares one base URL and one client.
        // The system property BASE_URL_PROPERTY points the app at another server (the stub server
        // in tests and runs).
        single { get<Retrofit.Builder>().baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://api.example/")).build() }
    }

     private val sharedPreferenceModule = module {
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        single<SharedPreferences> { androidContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE) }
        single { SharePrefs(get()) }
     }

    val modules = arrayListOf(networkModule, sharedPreferenceModule)

    /**
     * In seconds, so 300 gives a five-minute timeout.
     */
    private const val TIMEOUT = 300L

    const val BASE_URL_PROPERTY = "mybodytransform.baseUrl"
}
