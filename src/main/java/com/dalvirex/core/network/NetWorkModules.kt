package com.dalvirex.core.network

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.l
import java.util.concurrent.TimeUnit
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetWorkModules {
    private val networkModule = module {
        single<CoroutinesDispatcherProvider> { UserDetailTracker() }

        single { Gson() }
        single { GsonConverterFactory.create(get()) }
        single { RxJava2CallAdapterFactory.create() }
        single {
            OkHttpClient.Builder()
                .a(listOf(l.f, l.e))
                .a(
                    TIMEOUT,
                    TimeUnit.SECONDS
                )
                // A second timeout of the same length, set directly on the builder
                .apply { y = okhttp3.internal.b_2.a("timeout", TIMEOUT, TimeUnit.SECONDS) }
                .a(UserTokenInterceptor(get()))
        }
        // Builds once from the shared builder singleton, so every builder setting must be in place
        // before the client is first requested.
        single { get<OkHttpClient.Builder>().a() }
        single {
            Retrofit.Builder()
                .addCallAdapterFactory(get<RxJava2CallAdapterFactory>())
                .addConverterFactory(get<GsonConverterFactory>())
                .client(get())
        }
        // Built once, so every service from this instance shares one base URL and one client.
        single { get<Retrofit.Builder>().baseUrl("https://api.example/").build() }
    }

     private val sharedPreferenceModule = module {
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        single<SharedPreferences> { org.koin.a.b.b.b_2.b(this).getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE) }
        single { SharePrefs(get()) }
     }

    val modules = arrayListOf(networkModule, sharedPreferenceModule)

    /**
     * In seconds, so 300 gives a five-minute timeout.
     */
    private const val TIMEOUT = 300L
}
