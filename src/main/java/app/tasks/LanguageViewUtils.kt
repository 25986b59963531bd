package app.tasks

/*
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigator
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import androidx.work.impl.WorkDatabase
import app.manager.AdManager
import app.manager.ConfigManager
import app.ads4.AdsUtils
import app.ads4.LanguageItem
import app.callbacks.AnimatorUpdateHandler
import app.callbacks.DispatchingCallback
import binding.LanguageItemBinding
import binding.LanguageSelectorBinding
import app.navigation.NavigatorNames
import app.onboarding.config.BackgroundUiConfig
import app.onboarding.config.ButtonUiConfig
import app.onboarding.config.LanguageUiConfig
import app.onboarding.config.SelectableUiConfig
import app.onboarding.config.TextStyle
import app.platform.PlatformSdk
import app.platform.ThrowableReflection
import app.preload.PlayAnimApplyingLanguage
import app.serialization.ProtoResult
import app.serialization.SerializerCaches
import app.serialization.builtins.Nullability
import app.serialization.internal.TypeClasses
import app.serialization.lookup.SerializerLookup
import app.style.BackgroundConfig
import app.ui3.UiHelpers
import app.work.WorkConfiguration
import app.work.WorkLogger
import app.work.executor.WorkTaskExecutor
import codeless.DeviceSessions
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.AuthenticationToken
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.M_2
import com.facebook.internal.Utility
import com.facebook.login.h_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import graph.GraphRequests
import tracker.impl.ConstraintTrackers
import java.io.File
import java.io.FileNotFoundException
import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
*/
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.manager.AdManager
import app.manager.ConfigManager
import app.ads4.AdsUtils
import app.ads4.LanguageItem
import app.callbacks.AnimatorUpdateHandler
import binding.LanguageRowBinding as LanguageItemBinding
import binding.LanguageSelectorBinding
import app.onboarding.config.BackgroundUiConfig
import app.onboarding.config.ButtonUiConfig
import app.onboarding.config.LanguageUiConfig
import app.onboarding.config.SelectableUiConfig
import app.onboarding.config.TextStyle
import app.preload.PlayAnimApplyingLanguage
import androidx.core.graphics.Insets
import app.placement.ProvidableType
import databinding.ApplyViewBinding
import app.callbacks.SecondLanguageCoroutine
import com.hk.draberex.startpage.language.BaseLanguageActivity
import app.ui3.UiHelpers
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LanguageViewUtils {

    fun applyStyles(
        binding: LanguageSelectorBinding,
        languageConfig: LanguageUiConfig,
        backgroundConfig: Insets
    ) {
        val context = binding.root.context

        val isDark = UiHelpers.isDarkColor(context.getColor(R.color.background))
        binding.root.setBackgroundColor(context.getColor(R.color.background))

        if (isDark) {
            Log.d("ApplyLanguageExtension", "applyStyles: dark anim")
            binding.img2.setAnimation(R.raw.translate_dark)
        } else {
            binding.img2.setAnimation(R.raw.translate_light)
        }

        val flp = binding.itemLanguage.root.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin always applies. The side margins below apply only when onePadding is not
        // -1.
        flp.topMargin = languageConfig.getOnePadding(context)

        // -1 means no horizontal margin is configured
        if (languageConfig.onePadding != -1) {
            flp.leftMargin = languageConfig.onePadding
            flp.rightMargin = languageConfig.onePadding
        }

        binding.itemLanguage.root.layoutParams = flp

        val tvlp = binding.tvApplyingLanguage.layoutParams as ViewGroup.MarginLayoutParams
        tvlp.topMargin = languageConfig.getOnePadding(context)
        binding.tvApplyingLanguage.layoutParams = tvlp
        binding.tvApplyingLanguage.let {
            UiHelpers.applyTextStyle(
                it,
                TextStyle(languageConfig.titleConfig.colorRes, AdsUtils.contextDpToPxFloat(16, context),
                    languageConfig.titleConfig.fontRes, 0x11,
                    )
            )
        }
        applyPaddings(binding.itemLanguage, languageConfig)

        val itemConfig = languageConfig.itemConfig
        if (itemConfig != null && itemConfig.showDivider) {
            val activeCfg = itemConfig.getActiveConfig()
            val context = binding.root.context

            val bg = activeCfg.background
            var hasBgColor = true
            val bgColorRes = bg?.backgroundColorRes
            var backgroundColorRes: Int? = null

            val alpha =
                if (bgColorRes != null) Color.alpha(context.getColor(bgColorRes)) else null
            // A colour with alpha 0 counts as no colour, and a missing resource does too. Both
            // fall back to the transparent start-page colour below.
            if (alpha == null || alpha == 0)
                hasBgColor = false
            if (hasBgColor && bg != null) {
                backgroundColorRes = bg.backgroundColorRes
            }
            val finalBgColorRes =
                backgroundColorRes ?: R.color.start_page_transparent

            var shouldApplyStroke = true
            val strokeValues = listOf(null, 0)
            // A stroke width of null or 0 both mean no stroke, and the width becomes 0.
            if (bg?.strokeWidth in strokeValues || bg == null) {
                shouldApplyStroke = false
            }
            val strokeWidth = if (shouldApplyStroke && bg != null)
                bg.strokeWidth else null
            val finalStrokeWidth = strokeWidth ?: 0

            var shouldApplyStrokeColor = true
            // The null check comes first so getColor is never called without a resource. A fully
            // transparent stroke colour is dropped like a missing one.
            if (bg?.strokeColorRes == null
                || Color.alpha(context.getColor(bg.strokeColorRes)) == 0
                || bg == null
            ) {
                shouldApplyStrokeColor = false
            }
            val strokeColorRes = if (shouldApplyStrokeColor && bg != null)
                bg.strokeColorRes else null

            val currentBgCfg = BackgroundUiConfig(
                backgroundColorRes = finalBgColorRes,
                strokeWidth = finalStrokeWidth,
                strokeColorRes = strokeColorRes
            )

            val finalCurrentCfg = ButtonUiConfig(
                text = activeCfg.text,
                background = currentBgCfg
            )

            val normalCfg = itemConfig.normalConfig
            val remodifiedItemCfg = SelectableUiConfig(
                normalConfig = normalCfg,
                activeConfig = finalCurrentCfg,
                showDivider = false,
                extraIconSize = itemConfig.extraIconSize
            )

            val remodifiedCfg = languageConfig.copy(itemConfig = remodifiedItemCfg)
            // The copy sets showDivider to false, so applySelectionState takes its
            // rounded-background branch instead of the divider branch, using the cleaned
            // background built above.
            applySelectionState(binding.itemLanguage, remodifiedCfg)
        } else {
            applySelectionState(binding.itemLanguage, languageConfig)
        }

        // The pointer hint is hidden and its animation cancelled, because this screen shows
        // applying progress, not a choice.
        binding.itemLanguage.tintTarget.visibility = View.GONE
        binding.itemLanguage.tintIcon.cancelAnimation()
        binding.itemLanguage.tintIcon.visibility = View.GONE

        binding.itemLanguage.fillRadio.setImageResource(R.drawable.applying_language)
        binding.itemLanguage.fillRadio.scaleX = 1.3f
        binding.itemLanguage.fillRadio.scaleY = 1.3f

        val activeButtonCfg = languageConfig.buttonConfig.getActiveConfig()
        if (activeButtonCfg != null) {
            // When the button and the active item share a background colour, the radio icon is
            // tinted with the button text colour so it stays visible against that background.
            // Otherwise it takes the button background colour.
            if (activeButtonCfg.background?.backgroundColorRes ==
                itemConfig?.getActiveConfig()?.background?.backgroundColorRes
            ) {
                binding.itemLanguage.fillRadio.imageTintList =
                    ColorStateList.valueOf(context.getColor(activeButtonCfg.text.colorRes))
            } else {
                activeButtonCfg.background?.let {
                    binding.itemLanguage.fillRadio.imageTintList =
                        ColorStateList.valueOf(context.getColor(it.backgroundColorRes))
                }
            }
        }
    }

    /** Ứng dụng padding / margin / icon size từ [uiConfig] vào item view của [b]. */
    fun applyPaddings(b: LanguageItemBinding, uiConfig: LanguageUiConfig) {
        val padding = uiConfig.getOnePadding(b.root.context)
        val hPadding = uiConfig.getOnePadding(b.root.context)

        val clp = b.root.layoutParams as ViewGroup.MarginLayoutParams
        val itemCfg = uiConfig.itemConfig
        // With a divider the item has no outer margin. Otherwise each side gets half the padding,
        // for example 16 px becomes 8 px.
        val baseMargin = if (itemCfg != null && itemCfg.showDivider) 0 else padding / 2
        clp.topMargin = baseMargin
        clp.bottomMargin = baseMargin
        clp.leftMargin = baseMargin
        clp.rightMargin = baseMargin
        b.root.layoutParams = clp

        Log.d("ApplyLanguageExtension", "applyPaddings: $hPadding")

        (b.img.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = hPadding
            topMargin = hPadding
            bottomMargin = hPadding
        }.also { b.img.layoutParams = it }

        (b.tName.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = hPadding
            rightMargin = hPadding
        }.also { b.tName.layoutParams = it }

        (b.fillRadio.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = hPadding
        }.also { b.fillRadio.layoutParams = it }

        val defaultPadding =
            b.root.context.resources.getDimensionPixelSize(R.dimen.language_default_padding)
        // Pointer margins are rescaled only when the padding differs from the default. For
        // example, twice the default padding gives a 20 dp top margin instead of 10 dp.
        if (defaultPadding != hPadding) {
            // Scale the pointer margins relative to the default padding
            val scaleTop = AdsUtils.contextDpToPxFloat(10, b.root.context) / defaultPadding
            val scaleStart = AdsUtils.contextDpToPxFloat(4, b.root.context) / defaultPadding
            (b.tintIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = (scaleTop * hPadding).toInt()
                marginStart = (scaleStart * hPadding).toInt()
            }.also { b.tintIcon.layoutParams = it }
        }
        if (UiHelpers.isDarkColor(b.root.context.getColor(R.color.background)))
            b.tintIcon.setAnimation(R.raw.pointer_click_dark)
        else b.tintIcon.setAnimation(R.raw.pointer_click)

        // extraIconSize, when set, overrides both image dimensions with the same value, so the
        // icon stays square.
        itemCfg?.extraIconSize?.let {
            b.img.layoutParams = b.img.layoutParams.apply {
                width = it.toInt()
                height = it.toInt()
            }
        }
    }

    /** Đồng bộ drawable / màu radio button với trạng thái selected. */
    fun applySelectionState(b: LanguageItemBinding, uiConfig: LanguageUiConfig) {
        val tName = b.tName
        val root = b.root as ConstraintLayout
        val tintTarget = b.tintTarget
        val itemCfg = uiConfig.itemConfig

        if (itemCfg != null && itemCfg.showDivider) {
            val active = itemCfg.getActiveConfig()

            // In divider style the background loses its stroke and its corners. The stroke is
            // shown instead as tintTarget, whose height is the stroke width and whose colour comes
            // from the normal config's stroke.
            val borderlessBg = active.background?.copy(strokeWidth = 0)
            UiHelpers.applyBackgroundStyle(root, borderlessBg, 0f)

            active.background?.let { bg ->
                val targetParams = tintTarget.layoutParams as ViewGroup.LayoutParams
                targetParams.height = bg.strokeWidth
                tintTarget.layoutParams = targetParams
                itemCfg.normalConfig.background?.strokeColorRes?.let { tintTarget.setBackgroundResource(it) }
            }
            UiHelpers.applyTextStyle(tName, itemCfg.getActiveConfig().text)
            b.tintTarget.visibility = View.VISIBLE
        } else {
            itemCfg?.getActiveConfig()?.let { active ->
                val radius = uiConfig.getOneRadius(b.root.context)
                UiHelpers.applyBackgroundStyle(root, active.background, radius)
                UiHelpers.applyTextStyle(tName, active.text)
            }
            b.tintTarget.visibility = View.GONE
        }

        // The radio icon is always marked selected. It uses the active background's drawable when
        // set, else language_check.
        val selectedRes =
            itemCfg?.getActiveConfig()?.background?.drawableRes
                ?: R.drawable.language_check
        b.fillRadio.apply {
            setImageResource(selectedRes)
            isSelected = true
        }
    }

    suspend fun playApplyingAnimation(
        binding: LanguageSelectorBinding,
        languageInfo: LanguageItem,
        isStart: Boolean,
        inStart: Boolean
    ) {

        // Tạo & chạy spinner animator
        val animator = AnimatorInflater.loadAnimator(
            binding.getRootContext(),
            R.animator.apply_language_spinner_animator
        ) as ObjectAnimator

        animator.addUpdateListener(AnimatorUpdateHandler(binding, 0))
        animator.start()

        // Cập nhật text ban đầu
        binding.tvApplyingLanguage.setText(R.string.applying_your_selected_language)

        // Hiển thị thông tin ngôn ngữ đã chọn
        binding.itemLanguage.tName.text = languageInfo.content.ifEmpty {
            Locale(languageInfo.language, languageInfo.country).displayLanguage
        }
        // An icon resource of 0 means no icon, and the existing image is kept.
        languageInfo.iconRes.takeIf { it != 0 }?.let {
            binding.itemLanguage.img.setImageResource(it)
        }

        // Slide-down khi inStart
        if (inStart) {
            // The root is moved one full screen height down before it is made visible, so it
            // slides up into place without first flashing at its final position.
            val rootHeight = binding.getRootContext().resources.displayMetrics.heightPixels
            binding.root.translationY = rootHeight.toFloat()
            binding.root.visibility = View.VISIBLE
            binding.root.animate().y(0f).start()
        }

        // Khởi tạo + chạy PlayAnimApplyingLanguage
        val startAnimClass = PlayAnimApplyingLanguage(getStartPages(isStart), 5000L)
        binding.img2.playAnimation()
        Log.d("ApplyLanguageExtension", "show: play anim")
        // The job is launched in the caller's coroutine context, so it runs as a child of the
        // calling job and is cancelled with it. It runs alongside the fixed delays below.
        val jobDoStartAnim = CoroutineScope(coroutineContext).launch {
            startAnimClass.start()
        }

        // The first 1800 ms delay keeps the "applying" text and spinner on screen before the
        // success state is shown. A caller cancelled during it stops the repeating spinner too.
        try {
            delay(1800L)
        } catch (e: CancellationException) {
            animator.cancel()
            throw e
        }

        Log.d("ApplyLanguageExtension", "show: done play anim")
        com.facebook.appevents.i_2.x(binding.getRootContext())

        // Đã áp dụng thành công
        binding.tvApplyingLanguage.setText(R.string.applied_successfully)

        // Dừng spinner & lottie
        binding.img2.repeatCount = 0
        animator.cancel()

        // Hiệu ứng tick
        binding.itemLanguage.fillRadio.scaleX = 0f
        binding.itemLanguage.fillRadio.scaleY = 0f
        binding.itemLanguage.fillRadio.setImageResource(R.drawable.applied_language_tick)
        binding.itemLanguage.fillRadio.imageTintList = null

        binding.itemLanguage.fillRadio.animate()
            .scaleY(1.3f)
            .scaleX(1.3f)
            .rotation(0f)
            .start()

        // Chờ animation thứ 2 hoàn tất
        delay(1800L)
        // The method returns only after the second 1800 ms delay and the start-page job have both
        // finished. That is at least 3.6 s in total, and longer if the job runs past it.
        jobDoStartAnim.join()
    }

    fun getStartPages(isStart: Boolean): ArrayList<ProvidableType> {
        val startPage = ArrayList<ProvidableType>()
        // The first id depends on isStart, "start-page-second" always follows, and
        // "start-page-full" is added only when its flag is enabled. That gives two or three ids in
        // this order.
        if (isStart) {
            startPage.add(AdManager.getInstance().getAdId("start-language-second"))
        } else {
            startPage.add(AdManager.getInstance().getAdId("start-page"))
        }

        startPage.add(AdManager.getInstance().getAdId("start-page-second"))

        if (ConfigManager.getInstance().isEnabled(AdsUtils.startPageNativeFullFlag)) {
            startPage.add(AdManager.getInstance().getAdId("start-page-full"))
        }

        return startPage
    }

    // the rest (Throwable.addSuppressed, Facebook Graph/access-token helpers, WorkManager's cancelWork/createWorkManagerImpl, Navigator names, serializer lookup) is library code: out of the build
/*
    fun Throwable.addSuppressed(exception: Throwable) {
        // If this and exception are the same, adding exception as a suppressed exception
        // would throw an IllegalArgumentException.
        if (this !== exception) {
            val sdkVersion = PlatformSdk.version
            // Throwable.addSuppressed exists only from API 19, so older versions go through
            // reflection. If that method is unavailable, nothing is added. A null SDK version
            // takes the direct call.
            if (sdkVersion != null && sdkVersion < 19) {
                ThrowableReflection.addSuppressedMethod?.invoke(this, exception)
            } else {
                (this as java.lang.Throwable).addSuppressed(exception)
            }
        }
    }

    fun buildAppIndexingRequest(tree: String?, accessToken: AccessToken?, applicationId: String?): GraphRequest {
        val request: GraphRequest = GraphRequests.newPostRequest(
            accessToken,
            String.format(Locale.US, "%s/app_indexing", applicationId),
            null,
            null
        )
        var requestParameters = request.parameters
        // The request may come back without parameters, so a fresh Bundle is used.
        if (requestParameters == null) {
            requestParameters = Bundle()
        }
        requestParameters.putString("tree", tree)
        val context = FacebookSdk.getApplicationContext()
        val appVersion: String =
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        requestParameters.putString("app_version", appVersion)
        requestParameters.putString("platform", "android")
        requestParameters.putString("request_type", "app_indexing")
        requestParameters.putString("device_session_id", DeviceSessions.currentSessionId())
        request.parameters = requestParameters
        request.callback = com.facebook.v_2(2)
        return request
    }

    fun getStackTraceString(e: Exception): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        // The writer is flushed before the buffer is read so the whole trace is included.
        pw.flush()
        return sw.toString()
    }

    fun cancelWork(workManagerImpl: SessionState, id: String) {
        val workDatabase: WorkDatabase = workManagerImpl.workDatabase
        val workSpecDao = workDatabase.workSpecDao()
        val dependencyDao = workDatabase.dependencyDao()
        val idsToProcess = mutableListOf(id)
        while (idsToProcess.isNotEmpty()) {
            // Ids are handled as a stack, so dependents are walked depth-first. A dependent is
            // queued even when its parent was already finished.
            val currentId: String = idsToProcess.removeLast()
            val state: Int = workSpecDao.getState(currentId)
            // 3 and 4 are the finished states
            if (state != 3 && state != 4) {
                // Set the state to CANCELLED.
                val database = workSpecDao.database
                database.assertNotSuspendingTransaction()
                val cancelStatement = workSpecDao.cancelStatement
                val statement = cancelStatement.acquire()
                statement.bindString(1, currentId)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    // The compiled statement is released even when the update or the transaction
                    // fails.
                    cancelStatement.release(statement)
                }
            }
            // Add all the dependent work ids for processing.
            idsToProcess.addAll(dependencyDao.getDependentWorkIds(currentId))
        }

        // Always cancel the current id no matter what state the work spec was in.
        val processor: CallbackHub = workManagerImpl.processor
        // Marking the id as cancelled and removing its worker happen under one lock, so no other
        // thread sees one without the other. The interrupt is sent after the lock is released.
        val worker = synchronized(processor.lock) {
            WorkLogger.get().debug(CallbackHub.TAG, "Processor cancelling $id")
            processor.cancelledIds.add(id)
            processor.removeWorker(id)
        }
        CallbackHub.interrupt(id, worker, 1)
        for (scheduler in workManagerImpl.schedulers) {
            scheduler.cancel(id)
        }
    }

    @Throws(FileNotFoundException::class)
    fun createStagingResourceRequest(accessToken: AccessToken?, uri: Uri, callback: M_2?): GraphRequest {
        val uriPath = uri.path
        val uriScheme = uri.scheme
        // The scheme is compared case-insensitively, and a file URI needs a path. Any other scheme
        // throws instead of returning a request.
        return if ("file".equals(uriScheme, ignoreCase = true) && uriPath != null) {
            // Opening the file can throw FileNotFoundException, which is declared on the method.
            val pfd = ParcelFileDescriptor.open(File(uriPath), 268435456) // ParcelFileDescriptor.MODE_READ_ONLY

            val stagingResource = com.facebook.x_2(pfd)
            val parameters = Bundle(1)
            parameters.putParcelable("file", stagingResource)
            GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        } else if ("content".equals(uriScheme, ignoreCase = true)) {
            val stagingResource = com.facebook.x_2(uri)
            val parameters = Bundle(1)
            parameters.putParcelable("file", stagingResource)
            GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    fun createWorkManagerImpl(context: Context, configuration: WorkConfiguration): SessionState {
        val workTaskExecutor = WorkTaskExecutor(configuration.executor)
        val applicationContext = context.applicationContext
        val serialTaskExecutor = workTaskExecutor.serialTaskExecutor
        val defaultBuilder: RoomDatabase.Builder<WorkDatabase>
        // The test configuration uses an in-memory database and allows main-thread queries.
        // Everything else uses the on-disk "androidx.work.workdb".
        if (context.getResources().getBoolean(R.bool.workmanager_test_configuration)) {
            defaultBuilder =
                Room.inMemoryDatabaseBuilder(applicationContext, WorkDatabase::class.java)
            defaultBuilder.allowMainThreadQueries()
        } else {

            defaultBuilder =
                Room.databaseBuilder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
            val configurationProvider = DispatchingCallback(
                applicationContext, 6
            )
            defaultBuilder.openHelperFactory(configurationProvider)
        }
        // Room queries run on the serial task executor, so database work runs one task at a time.
        defaultBuilder.setQueryExecutor(serialTaskExecutor)
        val defaultsCallback = WorkDatabaseCallback(configuration.clock)
        defaultBuilder.addCallback(defaultsCallback)
        // Each migration covers one version step. A version with no registered path hits
        // fallbackToDestructiveMigration, and Room then recreates the database and drops its rows.
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_1_2)
        defaultBuilder.addMigrations(ContextMigration(applicationContext, 2, 3))
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_3_4)
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_4_5)
        defaultBuilder.addMigrations(ContextMigration(applicationContext, 5, 6))
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_6_7)
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_7_8)
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_8_9)
        defaultBuilder.addMigrations(ContextMigration(applicationContext))
        defaultBuilder.addMigrations(ContextMigration(applicationContext, 10, 11))
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_11_12)
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_12_13)
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_15_16)
        defaultBuilder.addMigrations(WorkMigrations.MIGRATION_16_17)
        defaultBuilder.addMigrations(ContextMigration(applicationContext, 21, 22))
        defaultBuilder.fallbackToDestructiveMigration()
        val workDatabase: WorkDatabase = defaultBuilder.build()
        val trackers = ConstraintTrackers(
            context.applicationContext, workTaskExecutor
        )
        val processor = CallbackHub(
            context.applicationContext, configuration, workTaskExecutor, workDatabase
        )
        return SessionState(
            context.applicationContext,
            configuration,
            workTaskExecutor,
            workDatabase,
            SchedulersFactory.create(
                context, configuration, workTaskExecutor, workDatabase, trackers,
                processor
            ), processor, trackers
        )
    }
    fun resolveResourceId(attr: Int, context: Context): Int {
        val attrs = intArrayOf(attr)
        val ta = context.obtainStyledAttributes(android.R.style.Animation_Activity, attrs)
        // -1 is returned when the attribute does not resolve. The typed array is recycled before
        // returning.
        val resourceId = ta.getResourceId(0, -1)
        ta.recycle()
        return resourceId
    }
    fun createIdToken(bundle: Bundle, nonce: String?): AuthenticationToken? {
        val encodedIdToken = bundle.getString("id_token")
        // Without both an id token and a nonce, no authentication token is built.
        if (encodedIdToken.isNullOrEmpty() || nonce.isNullOrEmpty()) {
            return null
        }

        try {
            return AuthenticationToken(encodedIdToken, nonce)
        } catch (ex: Exception) {
            // Any failure from the token constructor is rethrown as a FacebookException that keeps
            // the cause.
            throw FacebookException(ex.message, ex)
        }
    }
    fun createAccessToken(bundle: Bundle, applicationId: String): AccessToken? {
        val tokenSource = AccessTokenSource.FACEBOOK_APPLICATION_SERVICE
        // An absent expiry falls back to Date(0). The refresh time passed below is always the
        // current time.
        val expires = Utility.getBundleLongAsDate(bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0))
        val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
        val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
        val dataAccessExpirationTime =
            Utility.getBundleLongAsDate(bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0))
        // A missing or empty token or user id yields null instead of a partial token.
        if (token.isNullOrEmpty()) {
            return null
        }
        val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
        if (userId.isNullOrEmpty()) {
            return null
        }
        val graphDomain = bundle.getString("graph_domain")
        return AccessToken(
            token,
            applicationId,
            userId,
            permissions,
            null,
            null,
            tokenSource,
            expires,
            Date(),
            dataAccessExpirationTime,
            graphDomain,
        )
    }
    fun createTokenFromWebBundle(
        requestedPermissions: HashSet<String>?,
        bundle: Bundle,
        accessTokenSource: AccessTokenSource,
        applicationId: String,
    ): AccessToken? {
        // Expiry falls back to now, while data-access expiry falls back to the epoch.
        val expires = Utility.getBundleLongAsDate(bundle, "expires_in", Date())
        val token = bundle.getString("access_token") ?: return null
        val dataAccessExpirationTime =
            Utility.getBundleLongAsDate(bundle, "data_access_expiration_time", Date(0))
        var grantedPermissions: ArrayList<String>? = null
        val grantedScope = bundle.getString("granted_scopes")
        if (!grantedScope.isNullOrEmpty()) {
            // Scopes arrive comma-separated, for example "email,public_profile" becomes ["email",
            // "public_profile"]. An absent or empty value leaves the list null.
            grantedPermissions =
                arrayListOf(*grantedScope.split(",").toTypedArray())
        }
        var deniedPermissions: ArrayList<String>? = null
        val deniedScope = bundle.getString("denied_scopes")
        if (!deniedScope.isNullOrEmpty()) {
            deniedPermissions =
                arrayListOf(*deniedScope.split(",").toTypedArray())
        }
        var expiredPermissions: ArrayList<String>? = null
        val expiredScope = bundle.getString("expired_scopes")
        if (!expiredScope.isNullOrEmpty()) {
            expiredPermissions =
                arrayListOf(*expiredScope.split(",").toTypedArray())
        }
        // The earlier elvis operator rejects only a missing token. This check also returns null
        // for an empty one.
        if (Utility.isNullOrEmpty(token)) {
            return null
        }
        val userId: String? =
            try {
                val base64Payload = bundle.getString("signed_request")
                if (base64Payload.isNullOrEmpty()) {
                    throw FacebookException("Authorization response does not contain the signed_request")
                }
                // The signed request is expected to have exactly two dot-separated parts. Only the
                // second part is Base64-decoded and parsed as JSON for "user_id". Any other shape
                // leaves userId null.
                val encodedPayload = base64Payload.split(".").toTypedArray()
                var userId: String? = null
                if (encodedPayload.size == 2) {
                    val decodedBytes =
                        Base64.decode(encodedPayload[1], Base64.DEFAULT)
                    val payloadString = String(decodedBytes, Charsets.UTF_8)
                    userId = JSONObject(payloadString).getString("user_id")
                }
                userId
            } catch (ex: UnsupportedEncodingException) {
                null
            } catch (ex: JSONException) {
                null
            }
        // A missing signed_request, a wrong part count, and encoding or JSON errors all end up
        // here as a FacebookException rather than a null token.
        if (userId == null) {
            throw FacebookException("Failed to retrieve user_id from signed_request")
        }
        val graphDomain = bundle.getString("graph_domain")
        return AccessToken(
            token,
            applicationId,
            userId,
            grantedPermissions ?: requestedPermissions,
            deniedPermissions,
            expiredPermissions,
            accessTokenSource,
            expires,
            Date(),
            dataAccessExpirationTime,
            graphDomain,
        )
    }
    fun getNavigatorName(navigatorClass: Class<*>): String {
        val nameCache = NavigatorNames.cache
        var name = nameCache[navigatorClass] as String?
        if (name == null) {
            name = navigatorClass.getAnnotation(Navigator.Name::class.java)?.value
            // An empty annotation value is rejected the same way as a missing one. Only valid
            // names reach the per-class cache.
            if (name == null || name.length <= 0) {
                throw IllegalArgumentException(
                    "No @Navigator.Name annotation found for " + navigatorClass.getSimpleName()
                )
            }
            nameCache[navigatorClass] = name
        }
        return name
    }

    fun mapKotlinType(
        loginHelper: h_2,
        type: KType,
        failOnMissing: Boolean,
    ): ProtoResult? {
        val kotlinClass = TypeClasses.classOf(type)
        val isNullable = type.isMarkedNullable
        val typeProjections = type.arguments.map {
            // Star projections have no type and are rejected here with IllegalArgumentException.
            requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had ${it.type}" }
        }

        // Cached serializers are looked up first, with separate caches for nullable and
        // non-nullable types. A cache hit is returned as is, without the wrapping at the end.
        val mappedPrimitiveType = if (typeProjections.isEmpty()) {
            if (!isNullable) SerializerCaches.classCache.get(kotlinClass)
            else SerializerCaches.nullableClassCache.get(kotlinClass)
        } else {
            val mappedTypeParameters = if (!isNullable) {
                SerializerCaches.parametrizedCache.get(kotlinClass, typeProjections)
            } else {
                SerializerCaches.nullableParametrizedCache.get(kotlinClass, typeProjections)
            }

            mappedTypeParameters.getOrNull()
        }

        if (mappedPrimitiveType != null) {
            return mappedPrimitiveType
        }

        val serializer: ProtoResult? = if (typeProjections.isEmpty()) {
            loginHelper.b0(kotlinClass, emptyList())
            null
        } else {
            // If any type argument has no serializer, the method returns null immediately.
            val typeParameters = SerializerLookup.serializersForArguments(loginHelper, typeProjections, failOnMissing)
                ?: return null

            SerializerLookup.parametrizedSerializer(kotlinClass, typeParameters) { typeProjections[0].classifier }
                ?: run {
                    loginHelper.b0(kotlinClass, typeParameters)
                    null
                }
        }
        // Only serializers built here get the nullable wrapper, and only for types marked
        // nullable.
        return serializer?.let {
            if (isNullable) {
                Nullability.nullable(it)
            } else {
                it
            }
        }
    }
*/

    fun ViewBinding.getRootContext(): Context {
        return root.context
    }

    /**
     * The applying animation on the language screen's own apply cover (its inner column is the
     * view_apply_language layout): SecondLanguageCoroutine's name for playApplyingAnimation.
     */
    suspend fun applyLanguage(binding: ApplyViewBinding, languageInfo: LanguageItem, isStart: Boolean, inStart: Boolean) {
        binding.root.visibility = View.VISIBLE
        playApplyingAnimation(LanguageSelectorBinding.bind(binding.root.findViewById(R.id.content)), languageInfo, isStart, inStart)
    }

    /**
     * Apply style 1 (in place): the applying animation on the language screen while the start
     * pages' ads load, then the target screen (SecondLanguageCoroutine), then [onDone].
     */
    suspend fun loadAndShowAd(activity: BaseLanguageActivity, onDone: () -> Unit) {
        SecondLanguageCoroutine(activity, true)
        onDone()
    }

    /** The two above for a row bound by the merged binding.LanguageItemBinding (kind 0, item_language; SelectableViewHolder). */
    fun applyPaddings(b: binding.LanguageItemBinding, uiConfig: LanguageUiConfig) =
        applyPaddings(LanguageItemBinding.bind(b.root as View), uiConfig)

    fun applySelectionState(b: binding.LanguageItemBinding, uiConfig: LanguageUiConfig) =
        applySelectionState(LanguageItemBinding.bind(b.root as View), uiConfig)

    /** The same, called as LanguageViewUtils.getRootContext(binding) (SelectableViewHolder). */
    @JvmName("rootContextOf")
    fun getRootContext(binding: ViewBinding): Context = binding.root.context

}
