/*
 * Hosts the main home screen: a ViewPager of tab fragments kept in step with a bottom navigation
 * bar, plus a toolbar that opens package and phase selection dialogs. The view model drives the
 * screen through single-event observers that rebuild the pager when user info arrives, refresh
 * toolbar labels, set the news badge, show error dialogs and navigate to the splash screen after
 * logout. On creation it also sends the Firebase instance token to the view model. Each resume
 * asks for fine location until the user has denied it once, then reports the last known
 * coordinates.
 */
package com.dalvirex.mybodytransform.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.dalvirex.core.presentation.R as CoreR
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.navigator.NavigationController
import com.dalvirex.core.presentation.state.PermissionUtils
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.view.DialogConfirmCustom
import com.dalvirex.core.presentation.view.DialogFactory
import com.dalvirex.core.presentation.view.SelectionDialog
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.presentation.activity.ActivityFragment
import com.dalvirex.mybodytransform.home.presentation.information.InformationFragment
import com.dalvirex.mybodytransform.home.presentation.lockpayment.LockPaymentFragment
import com.dalvirex.mybodytransform.home.presentation.news.NewsFragment
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileFragment
import com.dalvirex.mybodytransform.home.presentation.setting.SettingActivity
import com.dalvirex.mybodytransform.home.presentation.workout.WorkoutFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import timber.log.Timber
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseActivity(), ViewPager.OnPageChangeListener,
  BottomNavigationView.OnNavigationItemSelectedListener {

  companion object {
    /**
     * Builds an explicit intent for starting this activity from any context.
     */
    fun newIntent(context: Context): Intent = Intent(context, HomeActivity::class.java)
  }

  val viewModel: HomeViewModel by viewModel()

  private val navigator: NavigationController by inject()

  /**
   * Built once with the activity and reused as the full five-page set whenever the user info
   * reports ticket type 4.
   */
  private val fragments = listOf(
    ProfileFragment(),
    InformationFragment(),
    WorkoutFragment(),
    ActivityFragment(),
    NewsFragment()
  )

  private val phaseList = listOf("เฟส 1", "เฟส 2", "เฟส 3")
  private val packageList = listOf("Professional", "Wellness")

  /**
   * Page index to bottom navigation item; mapOf keeps insertion order, so the position of an id in
   * values equals its key, which onNavigationItemSelected relies on.
   */
  private val indexToPage: Map<Int, Int> = mapOf(
    0 to R.id.bottomNavFragmentProfile,
    1 to R.id.bottomNavFragmentInformation,
    2 to R.id.bottomNavFragmentRanking,
    3 to R.id.bottomNavFragmentActivity,
    4 to R.id.bottomNavFragmentNews
  )

  private lateinit var dialogConfirmCustom: DialogConfirmCustom

  /**
   * Set by the permission-denied callback so that later onResume calls stop asking for location
   * again.
   */
  private var userDeniedPermission = false

  /**
   * Last ticket type seen in setFragment, handed to each LockPaymentFragment.
   */
  private var statusId = 0

  override val layoutId: Int
    get() = R.layout.activity_home

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    toolBarHome.apply {
      setOnSettingClickListener(View.OnClickListener {
        startActivity(Intent(this@HomeActivity, SettingActivity::class.java))
      })
      setOnChangeUserTicketClickListener(View.OnClickListener {
        SelectionDialog.Builder(this@HomeActivity)
          .setTitle(R.string.change_package_title)
          .setItems(packageList)
          .apply {
            // Preselects the package row from the currently selected ticket: ticketType 1 maps to
            // index 0 ("Professional"); any other type, or no selected ticket, maps to index 1.
            val selectPackage = if (viewModel.userInfoDomainModel.tickets
                .firstOrNull { it.isSelected }?.ticketType == 1) {
              0
            } else {
              1
            }
            setSelectedIndex(selectPackage)
          }
          .setPositiveButton(R.string.ok) { packageType ->
            viewModel.viewModelScope.launch { viewModel.changeUserTicket(packageType) }
          }
          .build()
          .show(supportFragmentManager, null)
      })
      setOnChangePhaseClickListener(View.OnClickListener {
        SelectionDialog.Builder(this@HomeActivity)
          .setTitle(R.string.change_phase_title)
          .setItems(phaseList)
          .setSelectedIndex((viewModel.phaseChange.value?.peekContent() ?: 1) - 1)
          .setPositiveButton(R.string.ok) { index -> viewModel.changePhase(index + 1) }
          .build()
          .show(supportFragmentManager, null)
      })
    }

    viewModel.apply {
      setViewModel(this)

      singleEventObserve(this@HomeActivity, userInfo) {
        setFragment(it)
      }

      singleEventObserve(this@HomeActivity, phaseChange) {
        setUserCurrentPhase(it)
      }

      singleEventObserve(this@HomeActivity, userTicketChange) {
        setUserCurrentPackage(it)
      }

      singleEventObserve(this@HomeActivity, refreshUserTicket) {
        toolBarHome.findViewById<TextView>(CoreR.id.btnToolBarChangeUserTicket).show()
      }

      singleEventObserve(this@HomeActivity, updateNewsUnreadAmount) { amount ->
        bottomNavigation.getOrCreateBadge(R.id.bottomNavFragmentNews).apply {
          // A positive count shows the number on the news badge; zero or a negative count hides
          // the badge and clears its number.
          if (amount > 0) {
            isVisible = true
            number = amount
          } else {
            isVisible = false
            clearNumber()
          }
        }
      }

      singleEventObserve(this@HomeActivity, showDialogNotOpenPhase) {
        DialogFactory.Builder(this@HomeActivity)
          .setTitle(R.string.error_dialog_fragment_not_open_title)
          .setMessage(R.string.error_dialog_fragment_not_open_detail)
          .setPositiveButton(R.string.ok, null)
          .build().show(supportFragmentManager, "")
      }

      singleEventObserve(this@HomeActivity, showDialogNotRegis) {
        // Stored in a field so the button callbacks, created before build() returns, can dismiss
        // the same dialog instance.
        dialogConfirmCustom = DialogConfirmCustom.Builder(this@HomeActivity)
          .setTitle(R.string.error_dialog_fragment_not_regis_title)
          .setMessage(R.string.error_dialog_fragment_not_regis_detail)
          .setPositiveButton(R.string.submit) {
            // Logout runs in the view model scope; completion comes back through logoutState,
            // which navigates to the splash screen.
            viewModelScope.launch { logout() }
            dialogConfirmCustom.dismiss()
          }
          .setNegativeButton(R.string.cancel) {
            dialogConfirmCustom.dismiss()
          }
          .setAccentColor(R.color.colorAccent)
          .setBackgroundColor(R.color.fake_black)
          .build()
        dialogConfirmCustom.show(supportFragmentManager, "")
      }

      singleEventObserve(this@HomeActivity, logoutState) {
        logoutSuccess()
      }
    }

    FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
      if (!task.isSuccessful) {
        Timber.w(task.exception, "getInstanceId failed")
        return@addOnCompleteListener
      }
      // Get new Instance ID token
      val token = task.result?.token ?: ""
      // The token is sent on every creation of the activity; a null result is sent as an empty
      // string.
      viewModel.viewModelScope.launch { viewModel.updateNotificationToken(token) }
    }

    viewModel.getNewsUnreadAmount()
  }

  private fun logoutSuccess() {
    navigator.navigateToSplashScreen(this)
  }

  override fun onPageSelected(page: Int) {
    // Unknown page indexes fall back to the profile item, for example page 2 selects the ranking
    // item.
    val navId = indexToPage[page] ?: R.id.bottomNavFragmentProfile
    // Setting selectedItemId fires onNavigationItemSelected, which moves the pager again, so the
    // guard stops the pager and the navigation bar from re-triggering each other.
    if (bottomNavigation.selectedItemId != navId) {
      bottomNavigation.selectedItemId = navId
    }
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
  override fun onPageScrollStateChanged(state: Int) {}

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // Converts the item id back to a page by its position in the ordered values, so the ranking
    // item opens page 2.
    viewPagerHome.setCurrentItem(indexToPage.values.indexOf(item.itemId))
    return true
  }

  override fun onResume() {
    super.onResume()
    // Runs on each resume until the user has denied location once; both the granted and the denied
    // paths end in onPermissionFinish.
    if (!userDeniedPermission) {
      runWithPermissions(Manifest.permission.ACCESS_FINE_LOCATION, options = locationPermissionsOptions) {
        onPermissionFinish()
      }
    }
  }

  private val fusedLocationClient: FusedLocationProviderClient by lazy {
    LocationServices.getFusedLocationProviderClient(this)
  }

  @SuppressLint("MissingPermission")
  private fun onPermissionFinish() {
    // The lint suppression depends on this runtime check, which also makes the denied path a
    // no-op.
    if (PermissionUtils.isLocationGranted(this)) {
      fusedLocationClient.lastLocation.addOnSuccessListener { location ->
        location ?: return@addOnSuccessListener
        viewModel.viewModelScope.launch { viewModel.updateLocation(location.latitude, location.longitude) }
      }
    }
  }

  private fun setUserCurrentPhase(phaseNo: Int) {
    toolBarHome.setTextChangePhase(phaseNo)
  }

  private fun setUserCurrentPackage(packageType: Int) {
    toolBarHome.setTextChangeUserTicket(packageType)
  }

  private fun setFragment(userInfoDomainModel: UserInfoDomainModel) {
    statusId = userInfoDomainModel.userTicketType
    val adapter = HomeViewPagerAdapter()
    // Ticket types 2 and 3 get a four-page pager with the profile first and lock screens after it;
    // type 4 gets all five tabs; any other type leaves the pager's adapter as it was but still
    // attaches the listeners.
    when (userInfoDomainModel.userTicketType) {
      2, 3 -> {
        adapter.setFragment(listOf(
          ProfileFragment(),
          LockPaymentFragment.newInstance(statusId),
          LockPaymentFragment.newInstance(statusId),
          LockPaymentFragment.newInstance(statusId)
        ))
        viewPagerHome.adapter = adapter
      }
      4 -> {
        adapter.setFragment(fragments)
        viewPagerHome.adapter = adapter
      }
    }
    viewPagerHome.addOnPageChangeListener(this)
    bottomNavigation.setOnNavigationItemSelectedListener(this)
  }

  /**
   * Rationale and permanent-denial handling are turned off, so a denial goes straight to the
   * callback that sets userDeniedPermission.
   */
  private val locationPermissionsOptions: QuickPermissionsOptions by lazy {
    QuickPermissionsOptions(
      handleRationale = false,
      handlePermanentlyDenied = false,
      permissionsDeniedMethod = {
        userDeniedPermission = true
        onPermissionFinish()
      }
    )
  }

  /**
   * Inner so it can use the activity's supportFragmentManager; pages are supplied by setFragment
   * rather than by the constructor.
   */
  inner class HomeViewPagerAdapter :
    FragmentPagerAdapter(supportFragmentManager) {

    /**
     * Must be set through setFragment before the adapter is given to the pager, because getCount
     * and getItem read it and a lateinit read before assignment throws.
     */
    private lateinit var fragments: List<Fragment>

    fun setFragment(fragments: List<Fragment>) {
      this.fragments = fragments
    }

    override fun getItem(position: Int): Fragment {
      return fragments[position]
    }

    override fun getCount(): Int {
      return fragments.count()
    }

  }

}
