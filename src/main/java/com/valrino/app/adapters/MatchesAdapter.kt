/*
 * Renders a list of matches as cards, each with a banner, a countdown to the match time, join
 * state and prize details, and hands clicks back to the caller through the constructor lambdas.
 * Joined and screenshot status live in two maps keyed by match id; they are filled asynchronously
 * from the participants API and a Firestore query at construction, on refreshStatuses and on
 * updateMatches, and each answer calls notifyItemChanged so the card is bound again. Every bind
 * also fires its own participants request to set the slot texts and join button. Countdown timers
 * and delayed banner loads are tracked so that recycling and detaching can cancel them.
 */
package com.valrino.app.adapters

import android.app.AlertDialog
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.R
import com.valrino.app.databinding.MatchItemBinding
import com.valrino.app.models.UpcomingMatch
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * gameCardId names the Firestore document that holds the screenshot records, and a null or empty
 * value turns off both the API and Firestore lookups; when onUploadScreenshotClicked is null the
 * upload button still shows but tapping it does nothing.
 */
class MatchesAdapter(
    private val context: Context,
    private var matches: List<UpcomingMatch>,
    private val gameCardId: String?,
    private val onJoinClicked: (UpcomingMatch) -> Unit,
    private val onCardClicked: (UpcomingMatch) -> Unit,
    private val onRoomDetailsClicked: (UpcomingMatch) -> Unit,
    private val onUploadScreenshotClicked: ((UpcomingMatch) -> Unit)? = null
) : RecyclerView.Adapter<MatchesAdapter.MatchViewHolder>() {

    /**
     * Used only for the uploaded-screenshot query in fetchInitialJoinedStatus.
     */
    private val db = FirebaseFirestore.getInstance()
    /**
     * Keyed by match id, so binding the same match again replaces the entry; entries are cancelled
     * only in onDetachedFromRecyclerView, while onViewRecycled cancels the holder's own timer.
     */
    private val timers = mutableMapOf<String, CountDownTimer>()
    /**
     * Day-month-year with a 12-hour clock and an AM/PM marker, in the device's default locale.
     */
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())

    // User's joined status, used for the button state and screenshot visibility.
    private val userJoinedStatus: MutableMap<String, Boolean> = mutableMapOf()
    // User's uploaded screenshot status.
    private val userScreenshotStatus: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Keyed by the banner ImageView, and because holders reuse their views each banner has at most
     * one pending load here at a time.
     */
    private val delayedLoadRunnables: MutableMap<ImageView, Runnable> = mutableMapOf()
    /**
     * Lazy, so the shared queue is first looked up when the first participants request is sent.
     */
    private val requestQueue by lazy { AppRequestQueue.get(context) }

    /**
     * Starts the status lookups as soon as the adapter exists; their results arrive later and
     * rebind the affected rows.
     */
    init {
        fetchInitialJoinedStatus()
    }

    /**
     * The holder keeps its own timer so a rebind can cancel the one started for the match it
     * showed before.
     */
    inner class MatchViewHolder(val binding: MatchItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var countDownTimer: CountDownTimer? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        val binding = MatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
        // Guards against a stale position, for example one delivered after the list was swapped.
        if (position < 0 || position >= matches.size) return
        val match = matches[position]

        holder.binding.matchTitle.text = match.title

        // Handle match banner loading with a delay
        delayedLoadRunnables[holder.binding.matchBanner]?.let { holder.itemView.removeCallbacks(it) }
        delayedLoadRunnables.remove(holder.binding.matchBanner)

        // Shows the loading image at once so a recycled card does not keep the previous match's
        // banner during the one-second wait.
        Glide.with(holder.itemView.context).load(R.drawable.image_loading).into(holder.binding.matchBanner)
        val loadRunnable = Runnable {
            // The captured position must still be the holder's position; if the holder was rebound
            // or moved in the meantime, the real banner is not loaded.
            if (holder.adapterPosition == position) {
                Glide.with(holder.itemView.context).load(match.bannerUrl).placeholder(R.drawable.image_loading).error(R.drawable.placeholder).into(holder.binding.matchBanner)
                delayedLoadRunnables.remove(holder.binding.matchBanner)
            }
        }
        delayedLoadRunnables[holder.binding.matchBanner] = loadRunnable
        holder.itemView.postDelayed(loadRunnable, 1000) // Wait for 1 second before loading the image

        // Stops any timer from an earlier bind before this bind decides whether to start a new
        // one.
        holder.countDownTimer?.cancel()
        var isRegistrationOpen = false
        match.matchTime?.let { firebaseTimestamp ->
            val matchDate = firebaseTimestamp.toDate()
            holder.binding.matchDatetime.text = dateTimeFormat.format(matchDate)
            // Registration counts as open only while the match time is in the future, for example
            // 90000 ms ahead gives diff 90000 and open.
            val diff = matchDate.time - System.currentTimeMillis()
            isRegistrationOpen = diff > 0
            if (isRegistrationOpen && "Upcoming".equals(match.status, ignoreCase = true)) {
                holder.binding.countdownTimer.visibility = View.VISIBLE
                // Ticks once per second and runs for exactly diff milliseconds, so onFinish fires
                // at the match time.
                holder.countDownTimer = object : CountDownTimer(diff, 1000) {
                    override fun onTick(ms: Long) {
                        // A holder with no position is no longer attached to a row, so its text is
                        // left alone.
                        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                        // Worked example: ms 93784000 is 93784 seconds, giving 1 day, 2 hours
                        // (7200 s), 3 minutes and 4 seconds, shown as 01 d 02 h 03 m 04 s.
                        val days = TimeUnit.MILLISECONDS.toDays(ms)
                        val hours = TimeUnit.MILLISECONDS.toHours(ms) % 24
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
                        holder.binding.countdownTimer.text = String.format(Locale.getDefault(), "%02d d %02d h %02d m %02d s", days, hours, minutes, seconds)
                    }
                    override fun onFinish() {
                        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                        val tvTimer = holder.binding.countdownTimer
                        tvTimer.text = "Registration Closed"
                        // Reads the joined status as it is when the countdown ends, which may have
                        // been filled in after the bind.
                        val hasJoined = userJoinedStatus[match.id] ?: false
                        val btnText = if (hasJoined) "ROOM DETAILS" else "CLOSED"
                        updateJoinButtonState(holder.binding, false, hasJoined, btnText)
                        // The upload button appears one minute after the match time, so rebinding
                        // 60000 ms after the finish lets a joined user see it without scrolling.
                        if (hasJoined) { holder.itemView.postDelayed({ if (holder.adapterPosition != RecyclerView.NO_POSITION) notifyItemChanged(holder.adapterPosition) }, 60000) }
                    }
                }.start()
                // Not null here because the timer was assigned in the statement just above.
                timers[match.id] = holder.countDownTimer!!
            } else {
                // Also reached for a future match whose status is not Upcoming, which then falls
                // through to Registration Closed unless it is Ongoing or Completed.
                holder.binding.countdownTimer.text = if ("Ongoing".equals(match.status, ignoreCase = true)) "Match is Live!" else if ("Completed".equals(match.status, ignoreCase = true)) "Match Ended" else "Registration Closed"
                holder.binding.countdownTimer.visibility = View.VISIBLE
            }
        } ?: run { // Match time is null
            // Without a match time registration stays closed and no countdown is shown.
            holder.binding.matchDatetime.text = "Date not set"
            holder.binding.countdownTimer.visibility = View.GONE
            isRegistrationOpen = false
        }

        holder.binding.prizePoolText.text = match.prizePool.toString()
        holder.binding.perKillText.text = match.perKill.toString()
        holder.binding.entryFeeText.text = match.entryFee.toString()
        holder.binding.typeText.text = match.matchType
        holder.binding.mapText.text = match.map

        // UI Placeholder for actual player counts
        holder.binding.slotsLeftText.text = "Loading..."
        holder.binding.slotsProgress.progress = 0
        // Keeps the progress maximum at least 1 when the match has zero total players.
        holder.binding.slotsProgress.max = match.totalPlayers.coerceAtLeast(1)
        holder.binding.slotsText.text = ""

        // Set a neutral initial state for the join button while data is being fetched
        updateJoinButtonState(holder.binding, false, false, "Loading...")


        // Fetch actual participant data from API if gameCardId, match.id and total players exist
        if (!gameCardId.isNullOrEmpty() && match.id.isNotEmpty() && match.totalPlayers > 0) {
            // A request is sent on every bind, including rebinds caused by other status updates.
            fetchParticipantsInfo(match.id) { actualJoinedCount, currentUserIsParticipant ->
                if (holder.adapterPosition == position) { // Ensure it's still the correct position to prevent old data for recycled views
                    // Can be negative if more players joined than totalPlayers; the joined branch
                    // clamps it to zero for display.
                    val spotsLeft = match.totalPlayers - actualJoinedCount
                    // Stored so the click handler and later binds see it; this does not call
                    // notifyItemChanged, so the screenshot section below still uses the value read
                    // at the start of this bind.
                    userJoinedStatus[match.id] = currentUserIsParticipant // Update global joined status

                    // Spots count is hidden unless the user has joined
                    if (currentUserIsParticipant) {
                        // If the current user has joined, show the actual counts
                        holder.binding.slotsProgress.progress = actualJoinedCount
                        holder.binding.slotsText.text = "$actualJoinedCount/${match.totalPlayers}"
                        holder.binding.slotsLeftText.text = "Only ${spotsLeft.coerceAtLeast(0)} spots left" // Coerce at 0 if slots overfill somehow
                    } else {
                        // If the current user has NOT joined, hide the actual counts
                        holder.binding.slotsProgress.progress = 0 // No active participants shown
                        holder.binding.slotsText.text = "? / ?" // Hide actual spots
                        holder.binding.slotsLeftText.text = "🔥 FEW SLOTS LEFT" // Generic message
                    }

                    // Logic for button enabled state and text
                    val canJoinButton = isRegistrationOpen && actualJoinedCount < match.totalPlayers && !currentUserIsParticipant
                    val buttonActionText = if (currentUserIsParticipant) "ROOM DETAILS"
                    else if (!isRegistrationOpen) "CLOSED"
                    else if (actualJoinedCount >= match.totalPlayers) "SLOTS FULL"
                    else "JOIN"

                    // For a participant the button is enabled through hasJoined even though
                    // canJoinButton is false.
                    updateJoinButtonState(holder.binding, canJoinButton, currentUserIsParticipant, buttonActionText)
                }
            }
        } else { // No gameCardId or invalid total players, show placeholder logic based on match status
            // Without lookups, only the status already in the map decides the button, which is
            // then never a JOIN button.
            val currentJoinStatus = userJoinedStatus[match.id] ?: false
            val buttonText = if (currentJoinStatus) "ROOM DETAILS" else (if("Ongoing".equals(match.status, ignoreCase = true)) "LIVE" else if("Completed".equals(match.status, ignoreCase = true)) "ENDED" else "CLOSED")
            updateJoinButtonState(holder.binding, false, currentJoinStatus, buttonText)

            if (currentJoinStatus) {
                // If joined, but no game card ID or total players is 0, show simplified text
                holder.binding.slotsLeftText.text = if (match.totalPlayers <= 0) "Total Spots: N" else "Error loading spots"
            } else {
                holder.binding.slotsLeftText.text = "🔥 FEW SLOTS LEFT"
            }
            // Reset progress and text for non-joined or error states
            holder.binding.slotsProgress.progress = 0
            // Resets the maximum set above, since no real count is shown on this path.
            holder.binding.slotsProgress.max = 1
            holder.binding.slotsText.text = if (currentJoinStatus) "-/-" else "? / ?"
        }


        // Reads the match by the holder's current position so a card that moved still opens the
        // right match.
        holder.binding.matchBanner.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) onCardClicked(matches[holder.adapterPosition]) }
        holder.binding.joinButton.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                val clickedMatch = matches[holder.adapterPosition]
                val currentJoinedStatus = userJoinedStatus[clickedMatch.id] ?: false
                // A joined user goes to room details whatever the button's enabled state.
                if (currentJoinedStatus) onRoomDetailsClicked(clickedMatch)
                else if (holder.binding.joinButton.isEnabled) onJoinClicked(clickedMatch)
                else {
                    // Uses the open flag worked out when this card was bound; the countdown's
                    // onFinish does not change it.
                    val registrationClosed = !isRegistrationOpen
                    // Only a joined user's progress reflects real counts, so fullness is read from
                    // the button text that the participants fetch set.
                    val full = holder.binding.joinButton.text.toString() == "SLOTS FULL" && !currentJoinedStatus
                    val reason = if (registrationClosed) "Registration is closed." else if (full) "Slots are full." else "Cannot join at the moment."
                    Toast.makeText(holder.itemView.context, reason, Toast.LENGTH_SHORT).show()
                }
            }
        }

        holder.binding.prizePoolLayout.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                val currentMatch = matches[holder.adapterPosition]
                // The prize map of the match at the holder's current position is shown in a
                // dialog.
                showPrizeDetailsDialog(holder.itemView.context, currentMatch.prizes)
            }
        }

        // Read at bind time, before this bind's participants answer, so a change shows up on the
        // next bind.
        val isJoinedCurrentUser = userJoinedStatus[match.id] ?: false
        val hasUploadedScreenshot = userScreenshotStatus[match.id] ?: false

        match.matchTime?.let { firebaseTimestamp ->
            if (isJoinedCurrentUser) {
                val matchStartTime = firebaseTimestamp.toDate()
                // Upload opens one minute after the start: a match at time T allows uploads from T
                // + 60000 ms.
                val screenshotUploadEnabledTime = matchStartTime.time + (1 * 60 * 1000)
                val currentTime = System.currentTimeMillis()

                if (currentTime >= screenshotUploadEnabledTime) {
                    holder.binding.btnUploadScreenshotCard.visibility = View.VISIBLE
                    if (hasUploadedScreenshot) {
                        holder.binding.btnUploadScreenshotCard.text = "Uploaded ✓"
                        holder.binding.btnUploadScreenshotCard.isEnabled = false
                        holder.binding.btnUploadScreenshotCard.alpha = 0.6f
                    } else {
                        holder.binding.btnUploadScreenshotCard.text = "Upload Screenshot"
                        holder.binding.btnUploadScreenshotCard.isEnabled = true
                        holder.binding.btnUploadScreenshotCard.alpha = 1.0f
                        // The listener is attached only in this branch; once uploaded, the button
                        // is disabled and dimmed instead.
                        holder.binding.btnUploadScreenshotCard.setOnClickListener {
                            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                                onUploadScreenshotClicked?.invoke(matches[holder.adapterPosition])
                            }
                        }
                    }
                } else {
                    holder.binding.btnUploadScreenshotCard.visibility = View.GONE
                }
            } else {
                holder.binding.btnUploadScreenshotCard.visibility = View.GONE
            }
        } ?: run {
            holder.binding.btnUploadScreenshotCard.visibility = View.GONE
        }
    }

    /**
     * The button is enabled when the user has joined or can join, and the color follows the same
     * order: joined first, then joinable, then disabled, with half alpha when disabled.
     */
    private fun updateJoinButtonState(
        binding: MatchItemBinding,
        joinEnabled: Boolean,
        hasJoined: Boolean,
        buttonText: String
    ) {
        val context = binding.root.context
        binding.joinButton.isEnabled = (hasJoined || joinEnabled)
        binding.joinButton.text = buttonText
        binding.joinButton.alpha = if (binding.joinButton.isEnabled) 1.0f else 0.5f
        val colorId = when {
            hasJoined -> R.color.room_details_button
            joinEnabled -> R.color.join_button_enabled
            else -> R.color.join_button_disabled
        }
        // If the color lookup throws, a fallback color is set and the missing id is logged.
        try {
            binding.joinButton.setBackgroundColor(context.getColor(colorId))
        } catch (e: Exception) {
            binding.joinButton.setBackgroundColor(context.getColor(R.color.light_black))
            Log.e("AdapterColor", "Color resource not found: $colorId")
        }
    }

    // Function to fetch participant info (count and if current user has joined) from the API
    private fun fetchParticipantsInfo(matchId: String, callback: (actualJoinedCount: Int, currentUserJoined: Boolean) -> Unit) {
        // Falls back to an empty string when the session has no user id.
        val currentUserId = UserSessionManager.getUserId(context) ?: ""
        // Strips a trailing /api from the base URL, then appends a colon, the port resource and
        // the participants path ending in the match id.
        val baseUrl = context.getString(R.string.api_base_url).removeSuffix("/api")
        val apiEndpoint = "${baseUrl}:${context.getString(R.string.api_node_port)}/api/matches/participants/list/$matchId"

        val jsonObjectRequest = object : JsonObjectRequest(
            Method.GET, apiEndpoint, null,
            Response.Listener { response ->
                if (response.optBoolean("success")) {
                    val participantsArray = response.optJSONArray("data")
                    // The joined count is the length of the data array, or 0 when the array is
                    // missing.
                    val actualJoinedCount = participantsArray?.length() ?: 0
                    var currentUserJoined = false
                    participantsArray?.let {
                        // Stops at the first participant whose userId equals the current user.
                        for (i in 0 until it.length()) {
                            val participant = it.optJSONObject(i)
                            if (participant?.optString("userId") == currentUserId) {
                                currentUserJoined = true
                                break
                            }
                        }
                    }
                    callback(actualJoinedCount, currentUserJoined)
                } else {
                    // Treated like zero participants, so an open match shows an enabled JOIN
                    // button after a failed lookup.
                    callback(0, false) // API call succeeded but success: false in response
                }
            },
            Response.ErrorListener { error ->
                callback(0, false) // On error, assume 0 and not joined
            }
        ) {
            // Every request carries an x-api-key header taken from a string resource.
            override fun getHeaders(): MutableMap<String, String> = HashMap<String, String>().apply {
                put("x-api-key", context.getString(R.string.api_secret_key))
            }
        }
        // The app's one request queue serves every call of this adapter.
        requestQueue.add(jsonObjectRequest)
    }


    /**
     * Clears both maps first so statuses from an earlier list do not carry over, then starts two
     * asynchronous lookups for each match with an id.
     */
    private fun fetchInitialJoinedStatus() {
        userJoinedStatus.clear(); userScreenshotStatus.clear()
        val userId = UserSessionManager.getUserId(context) ?: ""
        matches.forEach { match ->
            if (match.id.isNotEmpty() && !gameCardId.isNullOrEmpty()) {
                // Fetch joined status from API
                fetchParticipantsInfo(match.id) { actualJoinedCount, currentUserJoined ->
                    userJoinedStatus[match.id] = currentUserJoined
                    // The position is looked up again by id when the answer arrives, because the
                    // list may have changed since the request was sent.
                    val pos = matches.indexOfFirst { it.id == match.id }
                    if (pos != -1) notifyItemChanged(pos)
                }

                // Screenshot status is fetched from Firestore
                db.collection("matches").document(gameCardId)
                    .collection("match_info").document(match.id)
                    .collection("uploaded_screenshots")
                    .whereEqualTo("userId", userId)
                    .get().addOnSuccessListener { snapshots ->
                        if (!snapshots.isEmpty) {
                            // Only a non-empty result is recorded; otherwise the entry stays
                            // absent and reads as not uploaded.
                            userScreenshotStatus[match.id] = true
                            val pos = matches.indexOfFirst { it.id == match.id }
                            if (pos != -1) notifyItemChanged(pos)
                        }
                    }
            }
        }
    }

    override fun getItemCount() = matches.size
    /**
     * Re-runs both lookups for the current list; rows refresh as answers arrive.
     */
    fun refreshStatuses() { fetchInitialJoinedStatus() }
    /**
     * Swaps the list, starts fresh status lookups and rebinds every row at once, so cards first
     * bind before those answers are back.
     */
    fun updateMatches(newMatches: List<UpcomingMatch>) {
        this.matches = newMatches
        fetchInitialJoinedStatus() // Re-fetch statuses for the new list
        notifyDataSetChanged()
    }
    /**
     * Returns -1 when no match has that id.
     */
    fun getMatchPosition(matchId: String): Int = matches.indexOfFirst { it.id == matchId }
    /**
     * Lets the caller record a join directly, so the card can switch to ROOM DETAILS before the
     * next lookup.
     */
    fun updateJoinedStatus(matchId: String, joined: Boolean) {
        userJoinedStatus[matchId] = joined
        val pos = getMatchPosition(matchId)
        if (pos != -1) notifyItemChanged(pos)
    }
    /**
     * Cancels every tracked timer and pending banner load so none of them touch views after the
     * list is gone.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        timers.values.forEach { it.cancel() }; timers.clear()
        Log.d("MatchesAdapter", "Timers cleared on detach.")
        delayedLoadRunnables.forEach { (imageView, runnable) ->
            imageView.removeCallbacks(runnable)
        }
        delayedLoadRunnables.clear()
    }

    /**
     * Stops this holder's countdown and banner load before the view is reused for another match.
     */
    override fun onViewRecycled(holder: MatchViewHolder) {
        super.onViewRecycled(holder)
        holder.countDownTimer?.cancel()
        delayedLoadRunnables[holder.binding.matchBanner]?.let {
            holder.itemView.removeCallbacks(it)
        }
        delayedLoadRunnables.remove(holder.binding.matchBanner)
        // Clearing the Glide request keeps a load still in flight from landing in the reused view.
        Glide.with(holder.binding.matchBanner.context).clear(holder.binding.matchBanner)
    }

    /**
     * The dialog shows the prize entries with a positive amount, in order of the number found in
     * each key, or a single message when there are none.
     */
    private fun showPrizeDetailsDialog(context: Context, prizes: Map<String, String>) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_prize_details, null)
        val builder = AlertDialog.Builder(context).setView(dialogView)
        val alertDialog = builder.create()
        // The transparent window background lets the dialog layout's own background show.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val prizeDetailsContainer = dialogView.findViewById<LinearLayout>(R.id.prize_details_container)
        val dialogPrizeTitle = dialogView.findViewById<TextView>(R.id.dialog_prize_title)

        dialogPrizeTitle.text = "PRIZE POOL"

        if (prizes.isEmpty()) {
            val noDataText = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 8, 0, 8) }
                text = "No prize details available."
                textSize = 16f
                setTextColor(context.resources.getColor(R.color.black, null))
                gravity = android.view.Gravity.CENTER_HORIZONTAL
            }
            prizeDetailsContainer.addView(noDataText)
        } else {
            // Sort by the first number found in the prize key
            val numberRegex = Regex("""\d+""")
            // Keys without digits sort as 0 and come first, and equal numbers keep their map
            // order; for example top, rank2 and rank10 sort as top, rank2, rank10.
            val sortedPrizes = prizes.entries.sortedBy {
                numberRegex.find(it.key)?.value?.toIntOrNull() ?: 0
            }

            var prizesAdded = 0
            sortedPrizes.forEach { (positionKey, amountString) ->
                val amountValue = amountString.toIntOrNull() ?: 0
                if (amountValue > 0) {
                    val prizeEntryLayout = LayoutInflater.from(context).inflate(R.layout.item_prize_entry, prizeDetailsContainer, false) as LinearLayout
                    val positionTextView = prizeEntryLayout.findViewById<TextView>(R.id.prize_position)
                    val amountTextView = prizeEntryLayout.findViewById<TextView>(R.id.prize_amount)

                    // Locale.ROOT keeps the upper-casing the same on every device language.
                    val displayPositionText = positionKey.uppercase(Locale.ROOT)
                    positionTextView.text = "${displayPositionText}:"
                    amountTextView.text = amountString

                    prizeDetailsContainer.addView(prizeEntryLayout)
                    prizesAdded++
                }
            }
            // A non-empty map whose amounts were all skipped gets the same message as an empty
            // one.
            if (prizesAdded == 0) {
                val noDataText = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { setMargins(0, 8, 0, 8) }
                    text = "No prize details available."
                    textSize = 16f
                    setTextColor(context.resources.getColor(R.color.black, null))
                    gravity = android.view.Gravity.CENTER_HORIZONTAL
                }
                prizeDetailsContainer.addView(noDataText)
            }
        }
        // The dialog has no buttons set here; it is dismissed the usual AlertDialog ways.
        alertDialog.show()
    }
}
