/*
 * Shows the details of one conference session and the actions a signed-in user can take on it.
 * initialize takes the Session from the intent and fills the header, date and time, room, summary,
 * chairmen and presentations in that order. Chairmen and presentations come through repository
 * callbacks, and presentations need a second lookup that groups speakers under each talk.
 * Favourite and note changes go through updateSessionFlags, whose callback rebinds only the header
 * from the returned session. The share action builds its text from what the views currently show,
 * not from the session.
 */
package com.drareren.startechup.cplf2020.activities.details

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.iid.FirebaseInstanceId
import com.drareren.startechup.cplf2020.ImageLoader
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ViewIds
import com.drareren.startechup.cplf2020.activities.WebViewerActivity
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Sector
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity
import com.drareren.startechup.cplf2020.services.sync.SyncType
import com.drareren.startechup.cplf2020.adapters.Presentation
import com.drareren.startechup.cplf2020.adapters.PresentationAdapter
import com.drareren.startechup.cplf2020.adapters.SessionAdapter
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.DividerDecoration
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.GridSpacingDecoration
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper
import com.drareren.startechup.cplf2020.ui.view.DateUtils
import com.drareren.startechup.cplf2020.ui.view.NoteDialog
import com.drareren.startechup.cplf2020.ui.view.ShareHelper
import com.drareren.startechup.cplf2020.ui.view.TextFormatter
import com.drareren.startechup.cplf2020.ui.view.ViewHelper
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences.BaseFieldKeys
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences.ExhibitorKeys
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences.BaseField
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences.SignKeys

/**
 * Shows one session passed in the intent under "key-session". Every section is rebound from that
 * session each time initialize runs.
 */
class ProgramDetailsActivity : BaseActivity() {

    /**
     * Intent extra key under which openActivity passes a page title to the started activity;
     * getExtraKey exposes it.
     */
    private val titleKey: String = "key-title"

    /**
     * The Session extra must be present, because every bind method reads it without a null check.
     */
    override fun initialize(bundle: Bundle?, intent: Intent) {
        repository().postScreenCallback(title as String)
        // Scrolls back to the top so a newly bound session is not shown part-way down the page.
        findViewById<NestedScrollView>(ViewIds.scrollViewRoot).scrollTo(0, 0)
        val session = intent.extras.getParcelable<Session>("key-session")
        bindHeader(session)
        bindDateTime(session)
        bindRoom(session)
        bindDetails(session)
        bindChairmen(session)
        bindPresentations(session)
    }

    /**
     * Fills the two-column chairmen grid, and decides from the loaded chairmen whether the
     * moderator controls are shown.
     */
    private fun bindChairmen(session: Session) {

        // A session with a null id throws here, before any chairman view is touched.
        val id = session.id!!
        val adapter = SessionAdapter(id)
        adapter.setOnItemClickListener { item: Faculty, _: View, _: Int -> CalendarHelper.openFaculty(this, item) }

        val recycler = findViewById<RecyclerView>(ViewIds.recyclerViewChairmen)
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView
        // instead of on its own.
        ViewCompat.setNestedScrollingEnabled(recycler, false)
        recycler.adapter = adapter
        recycler.layoutManager = GridLayoutManager(this, 2)

        val margin: Int = resources.getDimensionPixelSize(R.dimen.margin_8dp)
        ViewHelper.addItemDecorationOnce(recycler, GridSpacingDecoration(2, margin, false))

        // Looks up the order this faculty member holds as chairman of this session, by finding the
        // matching entry among that member's sessions; returns null when there is no match or no
        // order.
        fun getChairmanQualityOrder(faculty: Faculty): Int? {
            return faculty.sessions?.firstOrNull { it.id == session.id }?.sessionChairmanQualityOrder
        }

        repository().loadSessionFaculties(session.id) { resource: Resource<List<Faculty>> ->
            val list = resource.data
            if (list != null) {
                Log.i("Tester", "this : " + list)
                // sortedBy puts null orders before every number and keeps ties in their loaded
                // order; for example, orders 2, null, 1 sort to null, 1, 2.
                val sortedList : List<Faculty> = list.sortedBy { it -> getChairmanQualityOrder(it)}
                Log.i("Tester", "sortedList : " + sortedList)

                adapter.setItems(sortedList)

                // Visibility follows the unsorted list, which has the same size as the sorted one.
                val visible = !list.isEmpty()
                ViewHelper.setVisible(findViewById<LinearLayout>(ViewIds.containerChairmen), visible)

                // Moderator controls show only when some chairman's code matches the stored sign
                // number, ignoring case; with no stored number they stay hidden.
                val number = readPreference<String>(SignKeys.NUMBER)
                val isModerator : Boolean = number != null && list.any { it.num.equals(number, ignoreCase = true) }
                ViewHelper.setVisible(findViewById<FrameLayout>(ViewIds.containerModerator), isModerator )
            }
        }
    }

    /**
     * Sends only the flags the caller names; the callback receives the updated session and rebinds
     * the header, so button states follow what was stored rather than the click.
     */
    private fun updateSessionFlags(id: String?, favorite: Boolean? = null, note: String? = null,
                                   rating: Int? = null, tags: String? = null) {
        repository().updateSession(id, favorite, note, rating, tags) { s: Session -> bindHeader(s) }
    }

    // Reads a value from the preference store that owns the given key, typed by T
    private inline fun <reified T> readPreference(key: BaseField): T? {
        // The key's class picks the store. Any other BaseField subtype throws
        // IllegalArgumentException.
        val preferences: SharedPreferences = when (key) {
            is BaseFieldKeys -> prefs().baseFieldPreferences()
            is SignKeys -> prefs().signPreferences()
            is ExhibitorKeys -> prefs().exhibitorPreferences()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        // T is matched by the lowercased simple name of its Java class. Only the String branch is
        // used in this activity, and a type that matches no branch returns null.
        val type = T::class.java.simpleName.toLowerCase()
        return when (type) {
            String::class.java.simpleName.toLowerCase() -> preferences.getString(key.get(), null) as T?
            Boolean::class.java.simpleName.toLowerCase() -> preferences.getBoolean(key.get(), false) as T?
            Int::class.java.simpleName.toLowerCase() -> preferences.getInt(key.get(), 0) as T?
            Float::class.java.simpleName.toLowerCase() -> preferences.getFloat(key.get(), 0.0f) as T?
            Long::class.java.simpleName.toLowerCase() -> preferences.getLong(key.get(), 0L) as T?
            else -> null
        }
    }

    private fun bindDateTime(session: Session) {
        // Converts the stored year-month-day date into the display format with the full month
        // name.
        val date: String? = DateUtils.format(session.date, DateUtils.DateFormat.YYYY_MM_DD, DateUtils.DateFormat.dd_MMMM_YYYY)
        val textViewDate = findViewById<AppCompatTextView>(ViewIds.textViewDate)
        textViewDate.text = date

        val textViewTime = findViewById<AppCompatTextView>(ViewIds.textViewTime)
        val start = DateUtils.format(session.start, DateUtils.DateFormat.kk_mm, DateUtils.DateFormat.kk_mm)
        val finish = DateUtils.format(session.finish, DateUtils.DateFormat.kk_mm, DateUtils.DateFormat.kk_mm)
        // Every colon is turned into "h". For example, if the formatted times are 09:30 and 10:15,
        // the text becomes "09h30 - 10h15".
        val time = String.format("%s - %s", start, finish).replace(":","h")
        textViewTime.text = time

        ViewHelper.setVisible(findViewById<LinearLayout>(ViewIds.containerDate), true)
    }

    private fun bindDetails(session: Session) {
        val textViewDetails = findViewById<AppCompatTextView>(ViewIds.textViewDetails)
        textViewDetails.text = session.summary
        // Visibility is read after hideEmptyText, so the details container is hidden whenever the
        // summary is null or empty.
        ViewHelper.hideEmptyText(textViewDetails)

        val visible = !textViewDetails.text.isNullOrEmpty();
        ViewHelper.setVisible(findViewById<LinearLayout>(ViewIds.containerDetails), visible)
    }

    /**
     * Binds everything above the detail sections: logo, title, labels, tags and the action buttons
     * with their click handlers. It runs again after each flag update, so every listener is
     * replaced by one bound to the newer session.
     */
    private fun bindHeader(session: Session) {
        ImageLoader.with(applicationContext)
                .asBitmap()
                .load(session.logoUrl)
                .into(object : SimpleTarget<Bitmap>() {

                    // Runs once the bitmap has been decoded; the header image changes only at this
                    // point.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (resource.height > 0) {
                            val height = resource.height
                        } else {
                            resource.height = 0;
                        }

                        val imageViewHeader = findViewById<ImageView>(ViewIds.imageViewHeader)
                        imageViewHeader.setImageBitmap(resource)
                    }
                })

        val textViewTitle = findViewById<AppCompatTextView>(ViewIds.textViewTitle)
        textViewTitle.text = session.title;

        val textViewSessionDescription = findViewById<AppCompatTextView>(ViewIds.textViewSessionDescription)
        val description = TextFormatter.joinLabels(arrayOf(session.labelThemeSession, session.labelTypeSession, session.labelCategorySession))
        textViewSessionDescription.text = description


        // A session without a tag list gives null ids, no repository lookup and a null tag text.
        val tagIds = session.tag?.map { it.id }?.toTypedArray()
        val tags = if (tagIds != null) repository().findTagsByIds(*tagIds) else null
        findViewById<AppCompatTextView>(ViewIds.textViewSessionTag).text = formatTags(tags)

        val hex = session.backgroundColor
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // one without a leading "#".
        if (!hex.isNullOrEmpty()) {
            textViewSessionDescription.setTextColor(Color.parseColor(hex.toString()))
        }

        val buttonMyVisits = findViewById<AppCompatButton>(ViewIds.buttonMyVisits)
        buttonMyVisits.isActivated = session.isFavorite
        buttonMyVisits.setOnClickListener {
            // Sends the opposite of the current state. The button itself changes only when the
            // rebound header reads isFavorite from the updated session.
            val activated = !buttonMyVisits.isActivated
            updateSessionFlags(session.id, favorite = activated)
        }

        val buttonNotes = findViewById<AppCompatButton>(ViewIds.buttonNotes)
        buttonNotes.isActivated = session.isNoted
        buttonNotes.setOnClickListener(NotesClickListener(this, session))

        val buttonEvaluate = findViewById<AppCompatButton>(ViewIds.buttonEvaluate)
        // Hidden for the two listed session type codes and shown for every other type.
        buttonEvaluate.visibility = if ((session.typeSession == 584) || (session.typeSession == 566)) View.GONE else View.VISIBLE
        buttonEvaluate.isActivated = session.isRated()
        buttonEvaluate.setOnClickListener {
            val instanceId: FirebaseInstanceId = FirebaseInstanceId.getInstance()
            // The evaluation page is identified by this device's Firebase instance id and the
            // session id.
            val url = "https://secure.registration.example/register/ext/customer/CONF/eval.aspx?device=android" + "&deviceID=" + instanceId.id + "&id=" + session.id
            // Uses the title overload, so the page title travels under key-title next to key-url.
            openActivity(this, WebViewerActivity::class.java, "\u00c9valuer"){
                it.putExtra("key-url", url)
            }
        }

        val observer = buttonMyVisits.getViewTreeObserver()
        // Copies the favourites button width onto the moderator and interact buttons before the
        // next draw.
        observer.addOnPreDrawListener(WidthSyncListener(buttonMyVisits, observer, this))

        val buttonInteract = findViewById<AppCompatButton>(ViewIds.buttonInteract)
        buttonInteract.setOnClickListener {
            val pageTitle = session.title // name activity

            val pageUrl : String? = session.interactiveUrl   // url

            val signHash = readPreference<String>(SignKeys.SIGNHASH)


            // The stored sign hash with the session id appended is passed as the signing data for
            // the interactive page.
            CalendarHelper.openSignedLink(this, pageTitle, pageUrl, signHash + "&session=" + session.id )
        }

        val buttonModerator = findViewById<AppCompatButton>(ViewIds.buttonModerator)
        buttonModerator.setOnClickListener {
            val pageTitle = "Moderator" // name activity

            // This page address is fixed, whereas the interactive and survey buttons take their
            // addresses from the session.
            val pageUrl : String = "https://secure.registration.example/register/chairman.aspx?e=1121&top=0&menu=0" // url

            val signHash = readPreference<String>(SignKeys.SIGNHASH)


            CalendarHelper.openSignedLink(this, pageTitle, pageUrl, signHash + "&session=" + session.id )
        }

        val buttonSurvey = findViewById<AppCompatButton>(ViewIds.buttonSurvey)
        buttonSurvey.setOnClickListener {

            val pageTitle = "Sondage" // name activity

            val pageUrl : String? = session.poolUrl   // url

            val signHash = readPreference<String>(SignKeys.SIGNHASH)


            CalendarHelper.openSignedLink(this, pageTitle, pageUrl , signHash + "&session=" + session.id)
        }

        ViewHelper.hideEmptyText(textViewSessionDescription, textViewTitle)
        // The interact and survey containers appear only when the session has the matching URL.
        // The moderator container is set in bindChairmen instead.
        ViewHelper.setVisible(findViewById<FrameLayout>(ViewIds.containerInteract), !session.interactiveUrl.isNullOrEmpty())
        ViewHelper.setVisible(findViewById<FrameLayout>(ViewIds.containerSurvey), !session.poolUrl.isNullOrEmpty())

    }

    /**
     * Returns null rather than an empty string when no tags were looked up.
     */
    fun formatTags(tags: List<Sector>?): String? {
        return if (tags != null) joinTagNames(tags) else null
    }

    /**
     * Joins labels with ", ". A null label is skipped but its separator is kept, so labels A,
     * null, C give "A, , C".
     */
    private fun joinTagNames(entities: List<Sector>?): String {
        val builder: SpannableStringBuilder = SpannableStringBuilder()

        if (entities != null) {
            for (n in entities.indices) {
                if (n != 0) {
                    builder.append(", ")
                }
                val label = entities[n].label
                if (label != null) {
                    builder.append(label)
                }
            }
        }

        return builder.toString();
    }

    fun openActivity(context: Context, targetActivity: Class<*>, init: ((Intent) -> Unit)?) {
        val intent = Intent(context, targetActivity)
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already on the back stack and
        // closes the activities above it, instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (init != null) {
            init(intent)
        }
        context.startActivity(intent)
    }

    /**
     * Puts the title before the caller's init runs, so the caller can still overwrite that extra.
     */
    fun openActivity(context: Context, targetActivity: Class<*>, title: String?, init: ((Intent) -> Unit)?) {
        openActivity(context, targetActivity) {
            if (title != null) {
                it.putExtra(getExtraKey(), title)
            }
            if (init != null) {
                init(it)
            }
        }
    }


    /**
     * Shows the room name, and either a location icon or a tap that opens the map, depending on
     * the room's map coordinates.
     */
    private fun bindRoom(session: Session) {
        val textViewRoom = findViewById<AppCompatTextView>(ViewIds.textViewRoom)
        textViewRoom.text = session.room
        val room: MapEntity? = repository().getMap(session.roomId)
        // A session bound earlier may have left its room's icon and map tap on the view.
        textViewRoom.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textViewRoom.setOnClickListener(null)

        if (room != null) {
            // The icon appears only when both coordinates are empty. If either one is set, the
            // room opens the map, for example with mapX "12" and mapY null.
            if (room.mapX.isNullOrEmpty() && room.mapY.isNullOrEmpty()) {
                textViewRoom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_on_black_24dp, 0, 0, 0)
            } else {
                textViewRoom.setOnClickListener(RoomClickListener(room, this))
            }
        }

        ViewHelper.hideEmptyText(textViewRoom)
        val visible = !textViewRoom.text.isNullOrEmpty();
        ViewHelper.setVisible(findViewById<LinearLayout>(ViewIds.containerRoom), visible)
    }

    /**
     * A new adapter is built on each bind, so listeners from an earlier session do not carry over.
     */
    private fun bindPresentations(session: Session) {

        val adapter = PresentationAdapter(repository())
        // Asking a question is wired up only for sessions that allow it. A presentation whose
        // intervention has no id is ignored.
        if (session.isSendQuestionButtonVisible) {
            adapter.setPresentationListener { presentation: Presentation ->
                val id = presentation.intervention.id
                if (id != null) {
                    NoteDialog.askQuestion(this@ProgramDetailsActivity, id, repository())
                }
            }
        }
        adapter.setInterventionListener { entity: SessionEntity ->
            val abstractNumber = entity.abstractText!!.toInt()
            val abstract = repository().getAbstract(abstractNumber)
            CalendarHelper.openAbstract(this@ProgramDetailsActivity, abstract!!)
        }

        val recycler = findViewById<RecyclerView>(ViewIds.recyclerViewPresentation)
        ViewCompat.setNestedScrollingEnabled(recycler, false)
        recycler.adapter = adapter
        ViewHelper.addItemDecorationOnce(recycler, DividerDecoration())

        repository().fetchSessionItems(session.id, PresentationsCallback(this, adapter))
    }

    /**
     * First stage of loading presentations: it receives the session's interventions and starts the
     * speaker lookup for their ids.
     */
    private class PresentationsCallback(private val activity: ProgramDetailsActivity, private val adapter: PresentationAdapter)
        : (Resource<List<SessionEntity>>) -> Unit {

        override fun invoke(resource: Resource<List<SessionEntity>>) {

            val sessions : List<SessionEntity>? = resource.data
            if (sessions != null) {
                // An empty result hides the section and stops here, without any speaker lookup.
                ViewHelper.setVisible(activity.findViewById<LinearLayout>(ViewIds.containerPresentation), !sessions.isEmpty())

                if (sessions.isNotEmpty()) {
                    val callback = SpeakersGroupingCallback(sessions)
                    // Interventions without an id are left out of the lookup, but they still get a
                    // presentation in the grouping stage.
                    val interventions = sessions.mapNotNull { it.id }
                    activity.repository().loadInterventionFaculties(*interventions.toTypedArray(), callback = callback)
                }
            }
        }

        /**
         * Second stage: builds one Presentation per intervention, in the order the interventions
         * arrived, with the faculty members who list that intervention.
         */
        private inner class SpeakersGroupingCallback(private val sessions: List<SessionEntity>) : (Resource<List<Faculty>>) -> Unit {

            override fun invoke(resource: Resource<List<Faculty>>) {
                val items : MutableList<Presentation> = mutableListOf()
                for (session : SessionEntity in sessions) {
                    val faculties = resource.data
                    // For example, with interventions A and B and one faculty member linked only
                    // to A, A gets that speaker and B gets an empty list. When no faculty data
                    // came back, every speaker list is null.
                    val speakers = faculties?.filter{it -> it.interventions?.any { it2 -> it2.id == session.id   } == true }
                    val presentation: Presentation = Presentation(speakers, session)
                    items.add(presentation)
                }
                ViewHelper.setVisible(activity.findViewById<LinearLayout>(ViewIds.containerPresentation), items.isNotEmpty())
                adapter.setItems(items)
            }
        }
    }

    override fun getListType(): ActivityListType {
        return ActivityListType.DETAIL
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_program_details
    }

    /**
     * The only sync type this screen declares is the session sync.
     */
    override fun getSyncTypes(): Array<SyncType>? {
        return arrayOf(SyncType.SESSIONS)
    }

    fun getExtraKey(): String {
        return titleKey
    }

    /**
     * Share joins title, labels, date, time and room with newlines, taking each from its view as
     * currently shown. Other action ids do nothing.
     */
    override fun onActionSelected(view: View) {
        when (view.id) {
            R.id.imageViewActionBarShare -> {
                val textViewTitle = findViewById<AppCompatTextView>(ViewIds.textViewTitle).text.toString()
                val textViewSessionDescription = findViewById<AppCompatTextView>(ViewIds.textViewSessionDescription).text.toString()
                val textViewDate = findViewById<AppCompatTextView>(ViewIds.textViewDate).text.toString()
                val textViewTime = findViewById<AppCompatTextView>(ViewIds.textViewTime).text.toString()
                val textViewRoom = findViewById<AppCompatTextView>(ViewIds.textViewRoom).text.toString()
                val details = String.format("%s\n%s\n%s\n%s\n%s", textViewTitle , textViewSessionDescription, textViewDate, textViewTime, textViewRoom)
                ShareHelper.shareText(this, details)
            }
            else -> {
            }
        }
    }

    /**
     * One-shot pre-draw listener: it waits until layout has given the favourites button a width,
     * then copies that width to the other two buttons.
     */
    private class WidthSyncListener(private val button: View, private val observer: ViewTreeObserver, private val activity: ProgramDetailsActivity) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val width: Int = button.width
            activity.findViewById<Button>(ViewIds.buttonModerator).setWidth(width)
            activity.findViewById<Button>(ViewIds.buttonInteract).setWidth(width)

            // Removing from an observer that is no longer alive throws IllegalStateException, so
            // the button's current observer is used in that case.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                button.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Returning true lets the pending draw go ahead with the new widths.
            return true
        }
    }

    /**
     * Opens the note dialog filled with the note of the session this listener was built with.
     * Saving sends the text through updateSessionFlags, which rebinds the header.
     */
    private class NotesClickListener internal constructor(private val activity: ProgramDetailsActivity, private val session: Session) : View.OnClickListener {

        override fun onClick(v: View) {
            NoteDialog.show(activity, session.title, session.note, NoteSaveCallback())
        }

        private inner class NoteSaveCallback : (String) -> Unit {

            override fun invoke(text: String) {
                saveNote(text)
            }

            private fun saveNote(text: String) {
                activity.updateSessionFlags(session.id, note = text)
            }
        }
    }

    /**
     * Holds the room found at bind time, and opens the map at its coordinates labelled with its
     * name.
     */
    private class RoomClickListener constructor(private val room: MapEntity, private val activity: ProgramDetailsActivity)
        : View.OnClickListener {

        override fun onClick(v: View) {
            CalendarHelper.openMap(activity, room.mapX, room.mapY, room.name)
        }
    }
}
