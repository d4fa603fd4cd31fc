/*
 * Lists the matches of one game card from one collection (upcoming, ongoing or results, chosen by
 * the path argument) and runs the paid join flow for upcoming matches. The list is fetched over
 * HTTP from a server whose address is built from two string resources. A Socket.IO connection to
 * the same host re-runs that fetch when an add, update, delete or move event concerns the shown
 * collection. Joining is a chain of async callbacks: a Firestore profile check, a balance check, a
 * slot picker fed by the participants API, then either a solo join or a team-details dialog. Each
 * path ends in a Firestore transaction that debits depositBalance, after which an API call
 * registers the entry and the fee is credited back if that call fails. The two join dialogs and
 * the socket live in fields so later steps can reach them and onDestroyView can dismiss and
 * disconnect them, and the network and Firestore callbacks that change the screen first check
 * isAdded.
 */
package com.valrino.app

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.valrino.app.adapters.FullResultAdapter
import com.valrino.app.adapters.MatchesAdapter
import com.valrino.app.adapters.OngoingMatchesAdapter
import com.valrino.app.adapters.ResultCardAdapter
import com.valrino.app.adapters.SlotAdapter
import com.valrino.app.databinding.DialogSlotSelectionBinding
import com.valrino.app.databinding.DialogTeamJoiningBinding
import com.valrino.app.databinding.FragmentMatchesBinding
import com.valrino.app.models.OngoingMatch
import com.valrino.app.models.PlayerResultEntry
import com.valrino.app.models.RankedPlayerResult
import com.valrino.app.models.ResultMatch
import com.valrino.app.models.UpcomingMatch
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager
import io.socket.client.IO
import io.socket.client.Socket
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * Built through newInstance; when either argument is absent, no adapter is set, no fetch runs and
 * no socket is opened, so the screen stays blank.
 */
class MatchesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, which is why showLoading and updateUI test _binding itself and do nothing once the
     * view is gone.
     */
    private var _binding: FragmentMatchesBinding? = null
    private val binding get() = _binding!!


    /**
     * Read from the arguments in onCreate. The path is compared against "upcoming_matches",
     * "ongoing_matches" and "match_results" to pick the adapter, the list endpoint and the socket
     * filter; any other value leaves the list without an adapter.
     */
    private var gameCardId: String? = null
    private var matchCollectionPath: String? = null
    /**
     * At most one of these three adapters is created per instance, matching the path; the other
     * two stay null, so calls made on them through ?. do nothing.
     */
    private var matchesAdapter: MatchesAdapter? = null
    private var ongoingMatchesAdapter: OngoingMatchesAdapter? = null
    private var resultCardAdapter: ResultCardAdapter? = null
    private lateinit var db: FirebaseFirestore
    private lateinit var auth: FirebaseAuth
    /**
     * Held as fields rather than locals so later join steps can find the submit button and error
     * text inside them by id, and so onDestroyView can dismiss whatever is still showing.
     */
    private var slotSelectionDialog: AlertDialog? = null
    private var teamInfoDialog: AlertDialog? = null
    /**
     * Created once per view by startListeningForMatches and cleared in onDestroyView, so a
     * recreated view opens a fresh connection with fresh handlers.
     */
    private var mSocket: Socket? = null
    /**
     * Time the current list fetch started; each fetchMatchesFromVPS call overwrites it, so an
     * overlapping socket-triggered fetch restarts the minimum spinner window.
     */
    private var loadStartTime: Long = 0
    /**
     * Shortest time, in milliseconds, that the list spinner stays up: a response arriving after
     * 600 ms waits another 1400 ms before the list or empty text appears, while one arriving after
     * 2500 ms is shown at once.
     */
    private val MIN_LOAD_DELAY = 2000L
    /**
     * Lazy, so the queue is obtained on the first request; that first use calls requireContext and
     * therefore has to happen while the fragment is attached.
     */
    private val requestQueue by lazy { AppRequestQueue.get(requireContext()) }

    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())

    companion object {
        private const val ARG_GAME_CARD_ID = "GAME_CARD_ID"
        private const val ARG_MATCH_COLLECTION_PATH = "MATCH_COLLECTION_PATH"

        // Stores both strings under the keys that onCreate reads back, so they survive the
        // fragment being recreated by the system.
        @JvmStatic
        fun newInstance(gameCardId: String, matchCollectionPath: String) =
            MatchesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_GAME_CARD_ID, gameCardId)
                    putString(ARG_MATCH_COLLECTION_PATH, matchCollectionPath)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves the fields null, which later stops both adapter setup and
        // loading.
        arguments?.let {
            gameCardId = it.getString(ARG_GAME_CARD_ID)
            matchCollectionPath = it.getString(ARG_MATCH_COLLECTION_PATH)
        }
        db = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMatchesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to be attached before the first fetch, because the fetch response hands
        // its list straight to whichever adapter field setupRecyclerView filled.
        setupRecyclerView()
        startListeningForMatches()

        // --- Load Banner Ad ---
        val bannerContainer = view.findViewById<FrameLayout>(R.id.banner_ad_container)
        // The ad is loaded only when the layout contains the banner container and the fragment
        // still has an activity.
        if (bannerContainer != null && activity != null) {
            AdManager.loadBannerAd(requireActivity(), bannerContainer)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the upcoming tab has this adapter; on the ongoing and results tabs matchesAdapter
        // is null and this does nothing.
        matchesAdapter?.refreshStatuses()
    }

    private fun setupRecyclerView() {
        binding.matchesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Every list uses a vertical LinearLayoutManager; the path decides which adapter, if any,
        // is attached.
        when (matchCollectionPath) {
            "upcoming_matches" -> setupUpcomingAdapter()
            "ongoing_matches" -> setupOngoingAdapter()
            "match_results" -> setupResultAdapter()
        }
    }

    private fun startListeningForMatches() {
        // Without both arguments, neither the first fetch nor the socket starts.
        if (gameCardId == null || matchCollectionPath == null) {
            return
        }

        // The initial load runs before the socket is set up, so the list appears even if the
        // socket cannot be created.
        fetchMatchesFromVPS()

        // Guards against opening a second connection and registering duplicate handlers if this is
        // called again while the view lives.
        if (mSocket == null) {
            try {
                val apiBaseUrl = getString(R.string.api_base_url)
                // The socket host is the API base URL with a trailing "/api" removed and the port
                // resource appended after a colon; a base URL without that suffix is used as it
                // is.
                val baseDomain = apiBaseUrl.removeSuffix("/api")
                val socketUrl = "$baseDomain:${getString(R.string.api_node_port)}"

                mSocket = IO.socket(socketUrl)

                // Maps the path to the collection name the server puts in event payloads; an
                // unknown path gives the empty string.
                val listenCollection = when (matchCollectionPath) {
                    "upcoming_matches" -> "upcoming"
                    "ongoing_matches" -> "ongoing"
                    "match_results" -> "results"
                    else -> ""
                }

                // Socket.IO delivers events on its own thread, so each handler hops to the UI
                // thread before fetching. Add and update events refresh this list when their
                // collection field equals listenCollection; the upcoming tab refreshes on every
                // such event, whatever collection or game card it names.
                mSocket?.on("match_added") { args ->
                    val data = args[0] as JSONObject
                    if (data.optString("collection") == listenCollection || listenCollection == "upcoming") {
                        // activity is checked first because requireActivity throws once the
                        // fragment is detached; the event is ignored in that case.
                        if (activity != null) requireActivity().runOnUiThread { fetchMatchesFromVPS() }
                    }
                }

                mSocket?.on("match_updated") { args ->
                    val data = args[0] as JSONObject
                    if (data.optString("collection") == listenCollection || listenCollection == "upcoming") {
                        if (activity != null) requireActivity().runOnUiThread { fetchMatchesFromVPS() }
                    }
                }

                mSocket?.on("match_deleted") { args ->
                    val data = args[0] as JSONObject
                    // Delete events add one more filter: the payload's gameCardId has to equal
                    // this fragment's, so deletions on other game cards do not trigger a refetch.
                    if ((data.optString("collection") == listenCollection || listenCollection == "upcoming") && data.optString("gameCardId") == gameCardId) {
                        if (activity != null) requireActivity().runOnUiThread { fetchMatchesFromVPS() }
                    }
                }

                // Move events are not filtered by payload. Moving to ongoing refreshes the
                // upcoming and ongoing tabs, and moving to results refreshes the ongoing and
                // results tabs, for any game card.
                mSocket?.on("match_moved_to_ongoing") {
                    if (listenCollection == "upcoming" || listenCollection == "ongoing") {
                        if (activity != null) requireActivity().runOnUiThread { fetchMatchesFromVPS() }
                    }
                }

                mSocket?.on("match_moved_to_results") {
                    if (listenCollection == "ongoing" || listenCollection == "results") {
                        if (activity != null) requireActivity().runOnUiThread { fetchMatchesFromVPS() }
                    }
                }

                // Connect after all handlers are registered so they are in place for the first
                // events the server sends.
                mSocket?.connect()
            } catch (e: Exception) {
                // Any failure while building or connecting the socket is just logged; the list
                // from the first fetch stays, but live updates are then absent.
                Log.e("MatchesFragment", "Socket error", e)
            }
        }
    }

    /**
     * Loads the full list for this game card and collection and replaces the adapter contents. It
     * runs when the view is created and again for every relevant socket event, each time clearing
     * the screen back to the spinner first.
     */
    private fun fetchMatchesFromVPS() {
        if (gameCardId == null || matchCollectionPath == null) {
            updateUI(isEmpty = true, errorMessage = "Error: Invalid match data")
            return
        }

        // Hides both the list and the empty view so an old list or old message is not shown under
        // the spinner.
        loadStartTime = System.currentTimeMillis()
        showLoading(true)
        binding.matchesRecyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE

        // For example, the upcoming path with gameCardId abc gives "/upcoming/list/abc", so the
        // request goes to host:port plus "/api/matches/upcoming/list/abc"; an unknown path yields
        // an empty endpoint and requests "/api/matches" itself.
        val apiEndpoint = when (matchCollectionPath) {
            "upcoming_matches" -> "/upcoming/list/$gameCardId"
            "ongoing_matches" -> "/ongoing/list/$gameCardId"
            "match_results" -> "/results/list/$gameCardId"
            else -> ""
        }
        val apiBaseUrl = getString(R.string.api_base_url)
        val baseDomain = apiBaseUrl.removeSuffix("/api")
        val url = "$baseDomain:${getString(R.string.api_node_port)}/api/matches$apiEndpoint"

        val request = FetchMatchesRequest(
            url,
            this,
            Response.Listener { response ->
                if (!isAdded) return@Listener

                try {
                    // A response with success false or missing shows "Failed to load matches." and
                    // leaves the adapter as it was.
                    if (response.optBoolean("success")) {
                        val dataArray = response.optJSONArray("data")

                        // Gson that parses ISO date strings into Timestamp, falling back to the current time
                        val gson = GsonBuilder()
                            .registerTypeAdapter(Timestamp::class.java, JsonDeserializer { json, _, _ ->
                                try {
                                    // Timestamps arrive as strings; a JSON value that is not a
                                    // string makes asString throw, which the catch turns into
                                    // Timestamp.now().
                                    val dateString = json.asString
                                    // The pattern demands milliseconds and a trailing Z, so a time
                                    // string without the ".SSS" part fails to parse and also
                                    // becomes the current time.
                                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                                    // The Z in the pattern is a quoted literal, not a zone, so the
                                    // zone is set to UTC explicitly; without this, the device's
                                    // zone would shift every parsed time.
                                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                                    val date = sdf.parse(dateString)
                                    if (date != null) Timestamp(date) else Timestamp.now()
                                } catch (e: Exception) {
                                    Timestamp.now()
                                }
                            })
                            .create()

                        // Stays true unless the array has at least one element; a missing "data"
                        // field counts as empty.
                        var isEmpty = true

                        if (dataArray != null && dataArray.length() > 0) {
                            isEmpty = false
                            when (matchCollectionPath) {
                                "upcoming_matches" -> {
                                    // A TypeToken keeps the generic element type that erasure
                                    // would drop, so Gson builds UpcomingMatch objects instead of
                                    // plain maps.
                                    val type = object : TypeToken<List<UpcomingMatch>>() {}.type
                                    val list = gson.fromJson<List<UpcomingMatch>>(dataArray.toString(), type)
                                    matchesAdapter?.updateMatches(list)
                                }
                                "ongoing_matches" -> {
                                    val type = object : TypeToken<List<OngoingMatch>>() {}.type
                                    val list = gson.fromJson<List<OngoingMatch>>(dataArray.toString(), type)
                                    ongoingMatchesAdapter?.updateMatches(list)
                                }
                                "match_results" -> {
                                    val type = object : TypeToken<List<ResultMatch>>() {}.type
                                    val list = gson.fromJson<List<ResultMatch>>(dataArray.toString(), type)
                                    resultCardAdapter?.updateMatches(list)
                                }
                            }
                        } else {
                            // Pushing an empty list clears rows left from an earlier fetch, since
                            // the same adapter is reused for every refresh.
                            when (matchCollectionPath) {
                                "upcoming_matches" -> matchesAdapter?.updateMatches(emptyList())
                                "ongoing_matches" -> ongoingMatchesAdapter?.updateMatches(emptyList())
                                "match_results" -> resultCardAdapter?.updateMatches(emptyList())
                            }
                        }

                        // The adapter already holds the new data at this point; only the switch
                        // from spinner to list or empty text is delayed to reach MIN_LOAD_DELAY.
                        val elapsed = System.currentTimeMillis() - loadStartTime
                        val remaining = MIN_LOAD_DELAY - elapsed
                        if (remaining > 0) {
                            // The posted callback is not tied to the view, so
                            // finalizeContentDisplay re-checks isAdded and updateUI re-checks the
                            // binding when it finally runs.
                            Handler(Looper.getMainLooper()).postDelayed({
                                finalizeContentDisplay(isEmpty)
                            }, remaining)
                        } else {
                            finalizeContentDisplay(isEmpty)
                        }


                    } else {
                        showLoading(false)
                        updateUI(isEmpty = true, errorMessage = "Failed to load matches.")
                    }
                } catch (e: Exception) {
                    // Gson type mismatches, or any other exception while decoding, end up here and
                    // show a parse error instead of the list.
                    showLoading(false)
                    updateUI(isEmpty = true, errorMessage = "Error parsing matches.")
                }
            },
            Response.ErrorListener {
                // Network failures hide the spinner at once, without waiting out MIN_LOAD_DELAY.
                if (!isAdded) return@ErrorListener
                showLoading(false)
                updateUI(isEmpty = true, errorMessage = "Network Error.")
            }
        )

        requestQueue.add(request)
    }

    /**
     * Ends a successful load by hiding the spinner and showing either the list or an empty message
     * built from the path.
     */
    private fun finalizeContentDisplay(isEmpty: Boolean) {
        if (!isAdded) return
        showLoading(false)
        if (isEmpty) {
            // Underscores become spaces: "match_results" gives "No match results found 👀" and
            // "upcoming_matches" gives "No upcoming matches found 👀".
            val readablePath = matchCollectionPath?.replace('_', ' ')
            var capitalized = "No $readablePath found 👀"
            capitalized = capitalized.replaceFirstChar { it.uppercase() }
            updateUI(isEmpty = true, errorMessage = capitalized)
        } else {
            updateUI(isEmpty = false)
        }
    }

    private fun setupUpcomingAdapter() {
        // The upcoming adapter receives four callbacks. Join starts the profile and balance chain,
        // a card tap opens MatchInfoActivity with the match, room details opens the bottom sheet,
        // and upload opens the same activity with TRIGGER_UPLOAD set.
        matchesAdapter = MatchesAdapter(
            context = requireContext(),
            matches = emptyList(),
            gameCardId = gameCardId,
            onJoinClicked = { match -> checkBalanceAndShowSlotDialog(match) },
            onCardClicked = { match ->
                val intent = Intent(requireContext(), MatchInfoActivity::class.java).apply {
                    putExtra("MATCH_DATA", match)
                    putExtra("GAME_CARD_ID", gameCardId)
                }
                startActivity(intent)
            },
            onRoomDetailsClicked = { match -> showRoomDetailsBottomSheet(match) },
            onUploadScreenshotClicked = { match ->
                val intent = Intent(requireContext(), MatchInfoActivity::class.java).apply {
                    putExtra("MATCH_DATA", match)
                    putExtra("GAME_CARD_ID", gameCardId)
                    // Same extras as a card tap plus TRIGGER_UPLOAD true, which is the one
                    // difference between the two launches.
                    putExtra("TRIGGER_UPLOAD", true)
                }
                startActivity(intent)
            }
        )
        binding.matchesRecyclerView.adapter = matchesAdapter
    }

    private fun setupOngoingAdapter() {
        // Ongoing cards get no click callbacks, so this tab offers no join or detail actions from
        // here.
        ongoingMatchesAdapter = OngoingMatchesAdapter(emptyList())

        binding.matchesRecyclerView.adapter = ongoingMatchesAdapter
    }

    private fun setupResultAdapter() {
        // Clicking a result card opens the full result bottom sheet
        resultCardAdapter = ResultCardAdapter(emptyList()) { match ->
            showFullResultBottomSheet(match)
        }
        binding.matchesRecyclerView.adapter = resultCardAdapter
    }

    private fun showFullResultBottomSheet(match: ResultMatch) {
        // Builds a ranked table from match.results and shows it in a bottom sheet; nothing is
        // fetched, because the data already sits on the ResultMatch.
        if (!isAdded) return

        // 1. Inflate the dialog view
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_full_result, null)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)

        val rvFullResult = view.findViewById<RecyclerView>(R.id.rv_full_result_list)

        // 2. Rank players from their results
        val resultMap = match.results

        val playerResultsList = ArrayList<RankedPlayerResult>()
        if (resultMap.isNotEmpty()) {
            // Player entries are ordered by KillsThenComparator wrapping
            // WinningsDescendingComparator; the map keys are dropped and just the values are
            // ranked.
            val descendingPlayerList = resultMap.values.sortedWith(
                KillsThenComparator(WinningsDescendingComparator())
            )

            for ((index, result) in descendingPlayerList.withIndex()) {
                // Ranks come from position alone, so equal entries still get distinct consecutive
                // ranks: three entries give ranks 1, 2 and 3 in sorted order, and an empty results
                // map gives an empty table.
                val rankDisplay = index + 1

                playerResultsList.add(RankedPlayerResult(rankDisplay, result))
            }
        }

        // 3. Sort by rank ascending [1, 2, 3, 4,...]
        val finalSortedList = playerResultsList.sortedBy { it.rank }

        // 4. Set up the RecyclerView and show the dialog

        if (rvFullResult != null) {
            val adapter = FullResultAdapter(finalSortedList)
            rvFullResult.layoutManager = LinearLayoutManager(requireContext())
            rvFullResult.adapter = adapter
        } else {
            // Without the list view the sheet is still shown, just with no rows.
            Log.e("MatchesFragment", "rv_full_result_list not found in layout!")
        }

        dialog.show()
    }


    /**
     * Entry point of the join flow, run when Join is tapped on an upcoming card. It needs a user
     * id from UserSessionManager and reads that user's Firestore document. An incomplete profile
     * goes to the completion dialog and a complete one goes to the balance check. This step
     * requires just the in-game name and UID; the mobile number is checked later, when the entry
     * is built.
     */
    private fun checkBalanceAndShowSlotDialog(match: UpcomingMatch) {
        val userId = UserSessionManager.getUserId(requireContext())

        if (userId == null) {
            showToast("Please login first.")
            return
        }
        // The fragment-wide spinner covers the profile read; each outcome below turns it off.
        showLoading(true)

        db.collection("users").document(userId).get()
            .addOnSuccessListener { userDoc ->
                if (!isAdded) return@addOnSuccessListener

                showLoading(false) // Stop loading

                // A user id with no matching document ends the flow with a toast, and no dialog
                // opens.
                if (!userDoc.exists()) {
                    showToast("Error: Could not find user profile.")
                    return@addOnSuccessListener
                }

                val ign = userDoc.getString("inGameName")
                val gameUid = userDoc.getString("inGameUid")

                // --- CHECK PROFILE COMPLETION ---
                if (ign.isNullOrEmpty() || gameUid.isNullOrEmpty()) {
                    showCompleteProfileDialog(userId, ign, gameUid, match)
                } else {
                    // --- PROFILE COMPLETE, PROCEED ---
                    proceedToBalanceCheck(userId, match, userDoc)
                }
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                showLoading(false)
                showToast("Error checking profile: ${e.message}")
                Log.e("ProfileCheck", "Error fetching user document", e)
            }
    }

    /**
     * Collects the in-game name and UID, writes them to the user document, then re-reads that
     * document and continues into the balance check, so a completed profile leads straight into
     * joining without another tap.
     */
    private fun showCompleteProfileDialog(
        userId: String,
        existingIgn: String?,
        existingGameUid: String?,
        match: UpcomingMatch
    ) {
        if (!isAdded) return

        // Use LayoutInflater to get the view for the dialog
        val inflater = LayoutInflater.from(requireContext())
        val dialogView = inflater.inflate(R.layout.dialog_complete_profile, null)

        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setView(dialogView)

        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val etIgn = dialogView.findViewById<TextInputEditText>(R.id.et_ign)
        val etGameUid = dialogView.findViewById<TextInputEditText>(R.id.et_game_uid)
        val btnSave = dialogView.findViewById<MaterialButton>(R.id.btn_save_profile)
        val tvError = dialogView.findViewById<TextView>(R.id.tv_profile_error)

        // Pre-fill if data exists
        existingIgn?.let { etIgn.setText(it) }
        existingGameUid?.let { etGameUid.setText(it) }

        // Both fields are trimmed, so input made up of spaces counts as empty and is rejected.
        btnSave.setOnClickListener {
            val newIgn = etIgn.text.toString().trim()
            val newGameUid = etGameUid.text.toString().trim()

            // The name is validated before the UID, so just the first missing field is reported at
            // a time.
            if (newIgn.isEmpty()) {
                tvError.text = "Please enter your In-Game Name"
                tvError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (newGameUid.isEmpty()) {
                tvError.text = "Please enter your In-Game UID"
                tvError.visibility = View.VISIBLE
                return@setOnClickListener
            }

            // Disable button, show loading state
            btnSave.isEnabled = false
            // The button is disabled during the write so repeated taps cannot send several
            // updates; the failure path below restores it.
            btnSave.text = "Saving..."
            tvError.visibility = View.GONE

            // Save to Firestore
            val updatedData = hashMapOf<String, Any>(
                "inGameName" to newIgn,
                "inGameUid" to newGameUid
            )

            // update changes just these two fields and keeps the rest of the document, including
            // depositBalance; it fails if the document does not exist.
            db.collection("users").document(userId)
                .update(updatedData)
                .addOnSuccessListener {
                    if (!isAdded) return@addOnSuccessListener
                    dialog.dismiss() // Close this dialog
                    showToast("Profile updated! ✅")
                    // Now proceed with balance check automatically
                    showLoading(true) // Show loading again while re-checking
                    // The document is read again rather than reused so the balance check works on
                    // a snapshot that has the new fields and the current balance; if the document
                    // no longer exists, the flow stops without a message.
                    db.collection("users").document(userId).get()
                        .addOnSuccessListener { updatedUserDoc ->
                            if (!isAdded) return@addOnSuccessListener
                            showLoading(false)
                            if (updatedUserDoc.exists()) {
                                proceedToBalanceCheck(userId, match, updatedUserDoc)
                            }
                        }
                        .addOnFailureListener { e ->
                            if (!isAdded) return@addOnFailureListener
                            showLoading(false)
                            showToast("Error: " + e.message)
                        }
                }
                .addOnFailureListener { e ->
                    if (!isAdded) return@addOnFailureListener
                    // Restores the button so the user can retry after a failed write.
                    btnSave.isEnabled = true // Re-enable button on failure
                    btnSave.text = "SAVE & CONTINUE"
                    tvError.text = "Failed to save: ${e.message}"
                    tvError.visibility = View.VISIBLE
                }
        }

        dialog.show()
    }


    // Separate function to proceed after profile check/completion
    private fun proceedToBalanceCheck(userId: String, match: UpcomingMatch, userDoc: DocumentSnapshot) {
        // Works out how many slots the user must pick and what the whole entry costs, then opens
        // the slot picker or the low-balance dialog. matchType is compared case-insensitively, and
        // any value other than DUO or SQUAD counts as one player.
        val joiningMode = match.matchType
        val teamSize = when (joiningMode.uppercase()) {
            "DUO" -> 2
            "SQUAD" -> 4
            else -> 1
        }

        // Slots to select in the UI (for filling player info)
        var playerSlotsToSelect = teamSize
        // If slotMode is PER_TEAM, the whole team takes a single slot.
        if (match.slotMode == "PER_TEAM" && teamSize > 1) {
            // In PER_TEAM mode a duo or squad occupies one slot, so one slot is picked, but the
            // fee below still uses the full team size when no multiplier is set.
            playerSlotsToSelect = 1
        }

        // Jodi multiplier backend-e thake, sheta use koro.
        // Not ache (jemon purono data), ekhon game mode-er upor bhitti kore koro.
        val feeMultiplier = if (match.entryFeeMultiplier > 0) {
            match.entryFeeMultiplier
        } else {
            // Backward compatibility
            teamSize
        }

        // For example, a SQUAD with entryFee 20 and multiplier 0 costs 20 × 4 = 80, and with
        // multiplier 3 it costs 60. The fee is widened to Long before multiplying.
        val totalEntryFee = match.entryFee.toLong() * feeMultiplier

        // A missing depositBalance counts as 0, which sends any paid match to the low-balance
        // dialog.
        val currentBalance = userDoc.getLong("depositBalance") ?: 0

        // An equal balance is enough: a balance of 80 against a fee of 80 proceeds, while 50
        // against 80 asks for 30 more.
        if (currentBalance >= totalEntryFee) {
            // pass *how many* slots we need to fill, not the full player count
            showSlotSelectionDialog(match, playerSlotsToSelect)
        } else {
            showLowBalanceDialog(totalEntryFee - currentBalance)
        }
    }


    /**
     * Shows how many Diamonds are missing and opens WalletActivity on request; nothing resumes the
     * join afterwards, so the user has to tap Join again after depositing.
     */
    private fun showLowBalanceDialog(amountNeeded: Long) {
        val inflater = LayoutInflater.from(requireContext())
        val dialogView = inflater.inflate(R.layout.dialog_low_balance, null)

        val dialogBuilder = AlertDialog.Builder(requireContext()).setView(dialogView)
        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val tvMessage = dialogView.findViewById<TextView>(R.id.tv_low_balance_message)
        val btnAddNow = dialogView.findViewById<MaterialButton>(R.id.btn_add_now)

        tvMessage.text = "You need $amountNeeded more Diamonds 💎\nto join this match. Deposit now!"

        btnAddNow.setOnClickListener {
            // --- Pass the flag to WalletActivity ---
            val intent = Intent(requireContext(), WalletActivity::class.java)
            intent.putExtra("FROM_MATCH_JOIN", true) // Add the flag
            startActivity(intent)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows a grid of slots for the match, marks slots already taken according to the participants
     * API, and lets the user pick exactly requiredSlots. Submit sends a solo pick to
     * fetchUserDetailsAndJoin with this dialog still open, or closes the dialog and opens the team
     * form for the other modes.
     */
    private fun showSlotSelectionDialog(match: UpcomingMatch, requiredSlots: Int) {
        if (gameCardId == null) { showToast("Error: Game ID missing"); return }

        // Shared between the slot adapter callback, which replaces its contents, and the submit
        // handler, which reads it.
        val selectedSlots = mutableSetOf<Int>()
        val dialogBinding = DialogSlotSelectionBinding.inflate(LayoutInflater.from(requireContext()))

        // --- Use slotSelectionDialog instance variable ---
        val dialogBuilder = AlertDialog.Builder(requireContext()).setView(dialogBinding.root)
        slotSelectionDialog = dialogBuilder.create()
        slotSelectionDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        slotSelectionDialog?.setCancelable(true)
        slotSelectionDialog?.setCanceledOnTouchOutside(true)
        // If the dialog closes while the submit button reads "Processing...", the match's row in
        // the list is redrawn. The team path depends on this, because it dismisses this dialog
        // right after setting that text.
        slotSelectionDialog?.setOnDismissListener {
            val btnSubmit = slotSelectionDialog?.findViewById<Button>(R.id.btn_submit_joining)
            if (btnSubmit?.text == "Processing...") {
                matchesAdapter?.notifyItemChanged(matchesAdapter?.getMatchPosition(match.id) ?: -1)
            }
        }

        // --- UI Init ---
        dialogBinding.tvSlotDialogTitle.text = "Select $requiredSlots Slot(s) for ${match.title}"
        dialogBinding.tvAvailableSlotsInfo.text = "Loading available slots..."
        dialogBinding.pbLoadingSlots.visibility = View.VISIBLE
        dialogBinding.rvSlots.visibility = View.GONE
        // The label depends on the slot count, not the match type, so a PER_TEAM squad that needs
        // one slot shows "Submit Solo Joining".
        dialogBinding.btnSubmitJoining.text = if (requiredSlots > 1) "Submit Team Slots" else "Submit Solo Joining"
        dialogBinding.btnSubmitJoining.isEnabled = false
        dialogBinding.tvSlotErrorMessage.visibility = View.VISIBLE
        // The counter starts at 0 and is rewritten by the slot adapter callback on each selection
        // change.
        dialogBinding.tvSlotErrorMessage.text = "Selected 0/$requiredSlots slots"

        // --- Fetch participants from API ---
        val apiBaseUrl = getString(R.string.api_base_url)
        val baseDomain = apiBaseUrl.removeSuffix("/api")
        val url = "$baseDomain:${getString(R.string.api_node_port)}/api/matches/participants/list/${match.id}"

        val request = SlotSelectionRequest(
            url,
            this,
            Response.Listener { response ->
                if (!isAdded) return@Listener
                // Taken slots are collected into a set, so duplicate slot numbers count once, and
                // entries without slotNumber give -1 and are skipped. A response with success
                // false or missing leaves the set empty, so no slot is marked taken.
                val alreadyJoinedSlots = mutableSetOf<Int>()
                if (response.optBoolean("success")) {
                    val participantsJsonArray = response.optJSONArray("data")
                    participantsJsonArray?.let {
                        for (i in 0 until it.length()) {
                            val participant = it.optJSONObject(i)
                            participant?.let {
                                val slot = it.optInt("slotNumber", -1)
                                if (slot != -1) alreadyJoinedSlots.add(slot)
                            }
                        }
                    }
                }

                val totalSlots = match.totalPlayers
                val currentJoined = alreadyJoinedSlots.size
                // For example, 48 total with 45 taken gives 3 available; needing 4 shows "only 3
                // slots left" and submit stays off. The displayed count is clamped at 0, but the
                // error text uses the raw value.
                val availableSlots = totalSlots - currentJoined

                dialogBinding.tvAvailableSlotsInfo.text = "(${availableSlots.coerceAtLeast(0)} slots available)"
                dialogBinding.pbLoadingSlots.visibility = View.GONE

                // The shortage branch requires a positive capacity, so a totalPlayers of 0 or less
                // falls through to the next branch and reports that capacity is not set instead of
                // showing a negative shortage.
                if (availableSlots < requiredSlots && totalSlots > 0) {
                    dialogBinding.tvSlotErrorMessage.text = "Sorry, only $availableSlots slots left. (Need $requiredSlots)"
                    dialogBinding.tvSlotErrorMessage.visibility = View.VISIBLE
                    dialogBinding.btnSubmitJoining.isEnabled = false
                } else if (match.totalPlayers <= 0) {
                    dialogBinding.tvSlotErrorMessage.text = "Match capacity not set."
                    dialogBinding.tvSlotErrorMessage.visibility = View.VISIBLE
                    dialogBinding.btnSubmitJoining.isEnabled = false
                } else {
                    // Submit is enabled just while exactly requiredSlots slots are selected;
                    // picking fewer, or deselecting one, turns it off again.
                    val slotAdapter = SlotAdapter(match.totalPlayers, alreadyJoinedSlots, requiredSlots) { currentSelectedSlots ->
                        selectedSlots.clear()
                        selectedSlots.addAll(currentSelectedSlots)
                        dialogBinding.btnSubmitJoining.isEnabled = selectedSlots.size == requiredSlots
                        dialogBinding.tvSlotErrorMessage.text = "Selected ${selectedSlots.size}/$requiredSlots slots"
                    }
                    // Slots are laid out five per row.
                    dialogBinding.rvSlots.layoutManager = GridLayoutManager(requireContext(), 5)
                    dialogBinding.rvSlots.adapter = slotAdapter
                    dialogBinding.rvSlots.visibility = View.VISIBLE
                    dialogBinding.btnSubmitJoining.isEnabled = false // Still wait for click
                }
            },
            Response.ErrorListener { error ->
                if (!isAdded) return@ErrorListener
                Log.e("SlotDialog", "Error fetching participants from API", error)
                dialogBinding.pbLoadingSlots.visibility = View.GONE
                dialogBinding.tvAvailableSlotsInfo.text = "Error loading slots."
                dialogBinding.tvSlotErrorMessage.text = "Could not load slot information."
                dialogBinding.tvSlotErrorMessage.visibility = View.VISIBLE
                dialogBinding.btnSubmitJoining.isEnabled = false
            }
        )
        requestQueue.add(request)
        // --- End of API fetch logic ---

        dialogBinding.btnSubmitJoining.setOnClickListener {
            // Re-checks the count at submit time before anything is written.
            if (selectedSlots.size != requiredSlots) {
                dialogBinding.tvSlotErrorMessage.text = "Please select exactly $requiredSlots slots."
                dialogBinding.tvSlotErrorMessage.visibility = View.VISIBLE
                return@setOnClickListener
            }

            // The button text doubles as a flag: both dismiss listeners compare it with
            // "Processing..." to decide whether to redraw the match row, so the text has to stay
            // identical.
            it.isEnabled = false
            (it as Button).text = "Processing..."
            dialogBinding.tvSlotErrorMessage.visibility = View.GONE

            val joiningMode = match.matchType.uppercase()

            // Only matchType SOLO takes the one-slot path; DUO, SQUAD and any other type go
            // through the team form, so a PER_TEAM squad with one slot reaches it with a single
            // slot and no teammate rows.
            if (joiningMode == "SOLO") {
                fetchUserDetailsAndJoin(match, selectedSlots.first())
            } else {
                slotSelectionDialog?.dismiss()
                // Slots are sorted so the leader, who later takes index 0, gets the lowest picked
                // number.
                showTeamInfoDialog(match, selectedSlots.toList().sorted())
            }
        }
        slotSelectionDialog?.show()
    }

    // --- Fetch user details and prepare data for joinMatchWithDetails ---
    private fun fetchUserDetailsAndJoin(match: UpcomingMatch, slot: Int) {
        // Solo join, step one: re-reads the user's document and builds the participant map, this
        // time also requiring a mobile number, which is sent as accountNumber. Errors go through
        // onFailureJoin, which resets the slot dialog's button.
        val userId = UserSessionManager.getUserId(requireContext())

        if (userId == null) {
            onFailureJoin(null, null, "User not logged in.", null, match)
            return
        }

        // The controls are looked up by id in slotSelectionDialog; if that dialog is gone they are
        // null and the status updates below are skipped.
        val btnSubmit = slotSelectionDialog?.findViewById<Button>(R.id.btn_submit_joining)
        val tvSlotError = slotSelectionDialog?.findViewById<TextView>(R.id.tv_slot_error_message)
        tvSlotError?.text = "Fetching your details..."
        tvSlotError?.visibility = View.VISIBLE

        db.collection("users").document(userId).get()
            .addOnSuccessListener { userDoc ->
                if (!isAdded) return@addOnSuccessListener
                if (userDoc.exists()) {
                    val ign = userDoc.getString("inGameName")
                    val gameUid = userDoc.getString("inGameUid")
                    val mobile = userDoc.getString("mobile")

                    // --- CHECK PROFILE COMPLETION AGAIN (Safety Check) ---
                    if (ign.isNullOrEmpty() || gameUid.isNullOrEmpty() || mobile.isNullOrEmpty()) {
                        // A mobile number is required here as well, so a profile that passed the
                        // earlier check can still stop at this point.
                        showToast("Profile incomplete (IGN, Game UID, Mobile missing). Update profile.")
                        onFailureJoin(btnSubmit, tvSlotError, "Profile incomplete.", null, match)
                        return@addOnSuccessListener // Stop join process if profile not complete
                    }
                    // --- END CHECK ---

                    val participantData = hashMapOf<String, Any>(
                        "ign" to ign,
                        "gameUid" to gameUid,
                        "accountNumber" to mobile, // Using mobile as accountNumber for Solo
                        "slotNumber" to slot,
                        "joinTime" to FieldValue.serverTimestamp(),
                        "userId" to userId, // Add userId for solo join
                        "teamName" to "SOLO", // Default for Solo
                        "isLeader" to true
                    )
                    // joinTime holds the Firestore server timestamp sentinel, and isLeader is true
                    // because a solo entrant is their own team.
                    joinMatchWithDetails(match, slot, participantData) // Call main join logic
                } else {
                    showToast("Error fetching profile data.")
                    onFailureJoin(btnSubmit, tvSlotError, "Profile not found.", null, match)
                }
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                Log.e("FetchUserDetails", "Error fetching user", e)
                showToast("Error fetching details: ${e.message}")
                onFailureJoin(btnSubmit, tvSlotError, "Failed to fetch details.", e, match)
            }
    }

    /**
     * Solo join, step two: refuses a user who already has an entry in this match's participants
     * subcollection, then runs the balance transaction. The fee debited here is the plain per-slot
     * fee, with no multiplier applied.
     */
    private fun joinMatchWithDetails(match: UpcomingMatch, slotNumber: Int, data: HashMap<String, Any>) {
        if (gameCardId == null) {
            onFailureJoin(null, null, "Error: Game ID missing", null, match)
            return
        }
        val btnSubmit = slotSelectionDialog?.findViewById<Button>(R.id.btn_submit_joining)
        val tvSlotError = slotSelectionDialog?.findViewById<TextView>(R.id.tv_slot_error_message)

        val userId = data["userId"] as? String
        if (userId == null) {
            onFailureJoin(btnSubmit, tvSlotError, "User ID Error", null, match)
            return
        }

        val entryFee = match.entryFee.toLong() // Per-slot fee


        // Participants live under game_cards/{gameCardId}/upcoming_matches/{matchId}/participants;
        // the !! relies on the null check of gameCardId just above.
        val participantsRef = db.collection("game_cards").document(gameCardId!!)
            .collection("upcoming_matches").document(match.id).collection("participants")
        val userRef = db.collection("users").document(userId)

        // Check if user already joined
        participantsRef.whereEqualTo("userId", userId).limit(1).get()
            .addOnSuccessListener { userCheckSnapshot ->
                if (!isAdded) return@addOnSuccessListener
                // limit(1) is enough because a single hit already proves an earlier entry; a
                // failed query stops the join rather than skipping the check.
                if (!userCheckSnapshot.isEmpty) {
                    onFailureJoin(btnSubmit, tvSlotError, "Failed: You have already joined this match.", null, match)
                    return@addOnSuccessListener
                }

                // Proceed with transaction
                runJoinTransaction(participantsRef, userRef, slotNumber, entryFee, data, btnSubmit, tvSlotError, match)
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                onFailureJoin(btnSubmit, tvSlotError, "Failed to verify previous entry.", e, match)
            }
    }

    /**
     * Debits the entry fee in a Firestore transaction, then registers the entry through the API.
     * Firestore may run the transaction block more than once, so the block just reads the balance
     * and writes the new one; the API call sits in the success listener and runs once after
     * commit.
     */
    private fun runJoinTransaction(participantsRef: com.google.firebase.firestore.CollectionReference, userRef: com.google.firebase.firestore.DocumentReference, slotNumber: Int, entryFee: Long, data: HashMap<String, Any>, btnSubmit: Button?, tvSlotError: TextView?, match: UpcomingMatch) {
        Firebase.firestore.runTransaction { transaction ->
            val userSnapshot = transaction.get(userRef)
            val currentBalance = userSnapshot.getLong("depositBalance") ?: 0
            // Throwing aborts the transaction with no write; the failure listener recognises this
            // case by the "Insufficient balance" prefix, so the two strings have to stay in step.
            if (currentBalance < entryFee) throw Exception("Insufficient balance. Need $entryFee, have $currentBalance.")
            val newBalance = currentBalance - entryFee
            transaction.update(userRef, "depositBalance", newBalance)
            // No value is needed after commit, so the block returns null.
            null
        }.addOnSuccessListener {
            if (!isAdded) return@addOnSuccessListener // Check again

            // --- Register the participant through the API ---
            val apiBaseUrl = getString(R.string.api_base_url)
            val baseDomain = apiBaseUrl.removeSuffix("/api")
            val url = "$baseDomain:${getString(R.string.api_node_port)}/api/matches/participants/join"

            val jsonBody = JSONObject().apply {
                put("matchId", match.id)
                put("gameCardId", gameCardId)
                put("slotNumber", slotNumber)
                // The participant map is wrapped as a nested JSON object next to the ids the
                // server needs to place it.
                put("participantData", JSONObject(data))
            }

            val request = JoinRequest(
                url,
                jsonBody,
                this,
                Response.Listener { response ->
                    if (!isAdded) return@Listener
                    // On success the dialog is closed and the adapter marks the match as joined;
                    // the interstitial ad and the referral check run just for paid matches.
                    if (response.optBoolean("success")) {
                        showSuccessDialog("Joined slot $slotNumber! Entry fee deducted.")
                        slotSelectionDialog?.dismiss()
                        matchesAdapter?.updateJoinedStatus(match.id, true)

                        if (entryFee > 0 && isAdded) {
                            AdManager.showInterstitialAd(requireActivity())
                            triggerReferralOnPaidMatchJoin()
                        }
                    } else {
                        // API failed, refund user
                        userRef.update("depositBalance", FieldValue.increment(entryFee))
                        // A response with success false or missing credits the fee back with
                        // FieldValue.increment, an atomic add done outside the transaction, and
                        // shows the server's error text.
                        onFailureJoin(btnSubmit, tvSlotError, "Failed: ${response.optString("error")}", null, match)
                    }
                },
                Response.ErrorListener { error ->
                    if (!isAdded) return@ErrorListener
                    // Network error, refund user
                    userRef.update("depositBalance", FieldValue.increment(entryFee))
                    // Transport errors also credit the fee back before the message is shown.
                    onFailureJoin(btnSubmit, tvSlotError, "Network Error. Amount refunded.", null, match)
                }
            )
            requestQueue.add(request)
            // --- End of API Call ---

        }.addOnFailureListener { e ->
            if (!isAdded) return@addOnFailureListener
            Log.e("JoinMatch", "Transaction failed", e)
            // Maps the prefix thrown inside the transaction to a short message; any other failure,
            // such as a network error, shows its own text.
            val message = if (e.message?.startsWith("Insufficient balance") == true) {
                "Failed: Not enough balance."
            } else {
                "Failed to deduct balance: ${e.message ?: "Unknown error"}"
            }
            onFailureJoin(btnSubmit, tvSlotError, message, null, match)
        }
    }
    // --- Helper to refresh adapter on failure ---
    private fun onFailureJoin(button: Button? = null, errorView: TextView? = null, message: String = "Failed to join", e: Exception? = null, match: UpcomingMatch? = null) {
        // Restores the slot dialog after a solo join failure: shows a toast, resets the button to
        // its label, shows the error text and redraws the match row. Every parameter is optional,
        // so callers that fail early pass null views.
        if (!isAdded) return // Check if fragment is still attached

        // The exception text is appended when there is an exception, its text differs from the
        // message, and the message lacks "Failed:". For example, "Failed to fetch details." with
        // an exception reading "timeout" becomes "Failed to fetch details.: timeout", while the
        // error view gets the message alone.
        val fullMessage = message + (if (e != null && e.message != message && !message.contains("Failed:")) ": ${e.message}" else "")
        showToast(fullMessage)
        button?.isEnabled = true
        // The label is rebuilt from matchType, so DUO and SQUAD get the team label even when a
        // single slot was needed.
        button?.text = if (match?.matchType?.uppercase() == "DUO" || match?.matchType?.uppercase() == "SQUAD") "Submit Team Slots" else "Submit Solo Joining"
        errorView?.text = message
        errorView?.visibility = View.VISIBLE
        e?.let { Log.e("JoinMatch", message, it) }

        // Refresh the specific item in the adapter to re-enable the "Join Now" button
        match?.let { matchesAdapter?.notifyItemChanged(matchesAdapter?.getMatchPosition(it.id) ?: -1) }
    }

    /**
     * Team join form: loads the leader's profile, fills the leader fields and adds one input row
     * per teammate. Submit validates every row and passes the data to joinTeamMatchDirectly.
     */
    private fun showTeamInfoDialog(match: UpcomingMatch, slots: List<Int>) {
        if (!isAdded) return

        val currentUserId = UserSessionManager.getUserId(requireContext())

        if (currentUserId == null) {
            showToast("User not logged in.")
            return
        }

        val dialogBinding = DialogTeamJoiningBinding.inflate(LayoutInflater.from(requireContext()))
        val dialogBuilder = AlertDialog.Builder(requireContext()).setView(dialogBinding.root)
        teamInfoDialog = dialogBuilder.create()
        teamInfoDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so back presses and outside taps cannot close it; it closes on a
        // successful join or in onDestroyView.
        teamInfoDialog?.setCancelable(false)
        // Mirrors the slot dialog's dismiss handling, keyed on this form's submit button text.
        teamInfoDialog?.setOnDismissListener {
            val btnSubmit = teamInfoDialog?.findViewById<Button>(R.id.btn_submit_team)
            if (btnSubmit?.text == "Processing...") {
                matchesAdapter?.notifyItemChanged(matchesAdapter?.getMatchPosition(match.id) ?: -1)
            }
        }

        // There is one slot per player, so the player count is slots.size and the leader fills the
        // first slot.
        val totalTeammates = slots.size
        val teamMode = match.matchType.uppercase()

        dialogBinding.tvTeamDialogTitle.text = "Enter Your $teamMode Team Details (Slots: ${slots.joinToString(", ")})"
        dialogBinding.layoutTeammates.removeAllViews()
        dialogBinding.pbTeamLoading.visibility = View.VISIBLE
        dialogBinding.layoutTeamDetails.visibility = View.GONE
        dialogBinding.btnSubmitTeam.isEnabled = false
        dialogBinding.tvTeamError.visibility = View.GONE

        db.collection("users").document(currentUserId).get()
            .addOnSuccessListener { userDoc ->
                if (!isAdded) return@addOnSuccessListener
                if (userDoc.exists()) {
                    val leaderIgn = userDoc.getString("inGameName")
                    val leaderUid = userDoc.getString("inGameUid")

                    // --- CHECK PROFILE COMPLETION FOR LEADER ---
                    val leaderMobile = userDoc.getString("mobile")
                    // The leader needs a name and UID, and separately a mobile number, which
                    // becomes the leader's accountNumber in the request.
                    if (leaderIgn.isNullOrEmpty() || leaderUid.isNullOrEmpty()) {
                        onFailureTeamJoin(dialogBinding, "Error: Your profile is incomplete. Please update your In-Game Name and UID first.")

                        return@addOnSuccessListener // Stop if incomplete
                    }
                    if (leaderMobile.isNullOrEmpty()) {
                        onFailureTeamJoin(dialogBinding, "Error: Your mobile number is missing. Please update your profile.")
                        return@addOnSuccessListener // Stop if missing
                    }
                    // --- END CHECK ---

                    dialogBinding.etLeaderIgn.setText(leaderIgn)
                    // These fields show the stored profile; the leader values actually sent are
                    // read again from the user document inside the transaction.
                    dialogBinding.etLeaderUid.setText(leaderUid)
                    dialogBinding.pbTeamLoading.visibility = View.GONE
                    dialogBinding.layoutTeamDetails.visibility = View.VISIBLE
                    dialogBinding.btnSubmitTeam.isEnabled = true

                    val inflater = LayoutInflater.from(requireContext())
                    // Add other teammate slots
                    for (i in 1 until totalTeammates) {
                        // Rows are added for players 2 onward: a SQUAD with four slots gets rows
                        // labelled Player 2, 3 and 4, and a single-slot team gets none.
                        val teammateView = inflater.inflate(R.layout.item_teammate_input, dialogBinding.layoutTeammates, false) as ViewGroup
                        teammateView.findViewById<TextView>(R.id.tv_player_label)?.text = "Player ${i + 1}"
                        dialogBinding.layoutTeammates.addView(teammateView)
                    }
                } else {
                    onFailureTeamJoin(dialogBinding, "Error: Your profile not found.")

                }
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                onFailureTeamJoin(dialogBinding, "Error fetching your profile: ${e.message}")

            }

        // Validates the team name and every teammate row before anything is written, stopping at
        // the first gap.
        dialogBinding.btnSubmitTeam.setOnClickListener {
            val teamName = dialogBinding.etTeamName.text.toString().trim()
            if (teamName.isEmpty()) {
                onFailureTeamJoin(dialogBinding, "Please enter a Team Name.")

                return@setOnClickListener
            }

            val teammatesData = mutableListOf<Map<String, String>>()
            for (i in 0 until dialogBinding.layoutTeammates.childCount) {
                val teammateView = dialogBinding.layoutTeammates.getChildAt(i) as ViewGroup
                val etIgn = teammateView.findViewById<TextInputEditText>(R.id.et_teammate_ign)
                val etUid = teammateView.findViewById<TextInputEditText>(R.id.et_teammate_uid)
                val ign = etIgn?.text?.toString()?.trim() ?: ""
                val uid = etUid?.text?.toString()?.trim() ?: ""
                if (ign.isEmpty()) {
                    // Row i is Player i + 2, since the leader is Player 1 and the rows start at
                    // Player 2.
                    onFailureTeamJoin(dialogBinding, "Please enter In-Game Name for Player ${i + 2}.")

                    return@setOnClickListener
                }
                if (uid.isEmpty()) {
                    onFailureTeamJoin(dialogBinding, "Please enter Game UID for Player ${i + 2}.")

                    return@setOnClickListener
                }
                teammatesData.add(mapOf("ign" to ign, "gameUid" to uid))
            }

            // Hides the form and shows progress until the join either fails, which brings the form
            // back, or succeeds, which closes the dialog.
            onLoadingTeamJoin(dialogBinding, "Joining team...")
            joinTeamMatchDirectly(match, slots, teamName, teammatesData, dialogBinding)
        }
        teamInfoDialog?.show()
    }

    /**
     * Team join, step one: prices the team, refuses a leader who already has an entry in this
     * match, then runs the team transaction. Just the leader's userId is checked, because
     * teammates carry no user id.
     */
    private fun joinTeamMatchDirectly(
        match: UpcomingMatch,
        slots: List<Int>,
        teamName: String,
        allPlayersData: List<Map<String, String>>,
        dialogBinding: DialogTeamJoiningBinding
    ) {
        if (gameCardId == null) { onFailureTeamJoin(dialogBinding, "Error: Game ID missing.", keepLoading = false); return }

        val currentUserId = UserSessionManager.getUserId(requireContext())

        if (currentUserId == null) {
            onFailureTeamJoin(dialogBinding, "User not logged in.", keepLoading = false)
            return
        }

        val userRef = db.collection("users").document(currentUserId)
        val totalSlotsToFill = slots.size

        val feeMultiplier = if (match.entryFeeMultiplier > 0) {
            match.entryFeeMultiplier
        } else {
            // Backward compatibility
            totalSlotsToFill
        }
        // For example, a DUO with two slots, entryFee 25 and multiplier 0 costs 25 × 2 = 50; a
        // multiplier above 0 replaces the slot count.
        val totalEntryFee = match.entryFee.toLong() * feeMultiplier

        val participantsRef = db.collection("game_cards").document(gameCardId!!)
            .collection("upcoming_matches").document(match.id).collection("participants")

        participantsRef.whereEqualTo("userId", currentUserId).limit(1).get()
            .addOnSuccessListener { existingPlayerSnapshot ->
                if (!isAdded) return@addOnSuccessListener
                if (!existingPlayerSnapshot.isEmpty) {
                    onFailureTeamJoin(dialogBinding, "Failed: You have already joined this match.", keepLoading = false)
                    return@addOnSuccessListener
                }

                // Proceed with transaction
                runTeamJoinTransaction(participantsRef, userRef, currentUserId, slots, totalEntryFee, teamName, allPlayersData, dialogBinding, match)
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                onFailureTeamJoin(dialogBinding, "Error checking existing players: ${e.message}", keepLoading = false)
            }
    }

    /**
     * Debits totalEntryFee from the leader in a transaction that also returns the leader's name,
     * UID and mobile as read inside it, then posts one participant object per slot to the
     * join_team endpoint. As in the solo path, a rejected or failed API call credits the fee back.
     */
    private fun runTeamJoinTransaction(participantsRef: com.google.firebase.firestore.CollectionReference, userRef: com.google.firebase.firestore.DocumentReference, currentUserId: String, slots: List<Int>, totalEntryFee: Long, teamName: String, allPlayersData: List<Map<String, String>>, dialogBinding: DialogTeamJoiningBinding, match: UpcomingMatch) {
        Firebase.firestore.runTransaction { transaction ->
            val userSnapshot = transaction.get(userRef)
            val currentBalance = userSnapshot.getLong("depositBalance") ?: 0
            // Missing profile fields become empty strings here, so the casts to String further on
            // never meet null.
            val leaderIgn = userSnapshot.getString("inGameName") ?: ""
            val leaderUid = userSnapshot.getString("inGameUid") ?: ""
            val leaderMobile = userSnapshot.getString("mobile") ?: ""

            // Same "Insufficient balance" prefix as the solo transaction, matched by the failure
            // listener at the end of this method.
            if (currentBalance < totalEntryFee) throw Exception("Insufficient balance. Need $totalEntryFee, have $currentBalance.")
            val newBalance = currentBalance - totalEntryFee
            transaction.update(userRef, "depositBalance", newBalance)
            // Return leader details for use after transaction
            hashMapOf("leaderIgn" to leaderIgn, "leaderGameUid" to leaderUid, "leaderMobile" to leaderMobile)
        }.addOnSuccessListener { leaderDataResult ->
            if (!isAdded) return@addOnSuccessListener

            // --- Register the team through the API ---

            // Prepare the participantsData array in JSON format for the API
            val participantsDataArray = JSONArray()
            // Slot index 0 is the leader and slot index n uses teammate row n − 1. With slots [7,
            // 8, 9, 10], the leader takes 7 and rows one to three take 8, 9 and 10. The form adds
            // exactly slots.size − 1 rows, which keeps these indexes in range.
            slots.forEachIndexed { index, slot ->
                val participantData = if (index == 0) {
                    // This is the LEADER (the one who paid)
                    JSONObject().apply {
                        put("ign", leaderDataResult["leaderIgn"] as String)
                        put("gameUid", leaderDataResult["leaderGameUid"] as String)
                        put("accountNumber", leaderDataResult["leaderMobile"] as String)
                        put("slotNumber", slot)
                        put("userId", currentUserId)
                        put("teamName", teamName)
                        put("isLeader", true)
                    }
                } else {
                    // These are additional players (index 1 -> 1st teammate, 2 -> 2nd...)
                    val player = allPlayersData[index - 1]
                    JSONObject().apply {
                        put("ign", player["ign"] ?: "")
                        put("gameUid", player["gameUid"] ?: "")
                        // Teammates are sent with an empty accountNumber and userId; the leader is
                        // the one entry tied to an account.
                        put("accountNumber", "") // No mobile for 2nd, 3rd, 4th player
                        put("slotNumber", slot)
                        put("userId", "")
                        put("teamName", teamName)
                        put("isLeader", false)
                    }
                }
                participantsDataArray.put(participantData)
            }

            val apiBaseUrl = getString(R.string.api_base_url)
            val baseDomain = apiBaseUrl.removeSuffix("/api")
            val url = "$baseDomain:${getString(R.string.api_node_port)}/api/matches/participants/join_team"

            val jsonBody = JSONObject().apply {
                put("matchId", match.id)
                put("gameCardId", gameCardId)
                put("participantsData", participantsDataArray)
            }

            // Errors from this request go to MatchesFragmentErrorListener, which is built with the
            // same user reference, fee and form binding that handleJoinError takes.
            val request = TeamJoinRequest(
                url,
                jsonBody,
                this,
                Response.Listener { response ->
                    if (!isAdded) return@Listener
                    // Success closes both dialogs and marks the match joined; for a paid match it
                    // also shows the interstitial and runs the referral check.
                    if (response.optBoolean("success")) {
                        showSuccessDialog("Team '$teamName' Joined successfully!")
                        teamInfoDialog?.dismiss()
                        slotSelectionDialog?.dismiss()
                        matchesAdapter?.updateJoinedStatus(match.id, true)

                        if (totalEntryFee > 0 && isAdded) {
                            AdManager.showInterstitialAd(requireActivity())
                            triggerReferralOnPaidMatchJoin()
                        }

                    } else {
                        // API failed, refund user
                        userRef.update("depositBalance", FieldValue.increment(totalEntryFee))
                        // A server-side rejection refunds the full team fee with an atomic
                        // increment and reopens the form with the server's error.
                        onFailureTeamJoin(dialogBinding, "Failed: ${response.optString("error")}", keepLoading = false)
                    }
                },
                MatchesFragmentErrorListener(this, userRef, totalEntryFee, dialogBinding)
            )
            requestQueue.add(request)
            // --- End of API Call ---


        }.addOnFailureListener { e ->
            if (!isAdded) return@addOnFailureListener
            val message = if (e.message?.startsWith("Insufficient balance") == true) {
                "Failed: Not enough balance."
            } else {
                "Failed to deduct balance: ${e.message ?: "Unknown error"}"
            }
            onFailureTeamJoin(dialogBinding, message, keepLoading = false)
        }
    }

    /**
     * Public, so it can be called from outside the fragment. It credits the team fee back and
     * reopens the form with a network message, and does nothing once the fragment is detached.
     */
    fun handleJoinError(userRef: DocumentReference, totalEntryFee: Long, dialogBinding: DialogTeamJoiningBinding, error: VolleyError) {
        if (!isAdded) return
        // Network error, refund user
        userRef.update("depositBalance", FieldValue.increment(totalEntryFee))
        onFailureTeamJoin(dialogBinding, "Network Error. Amount refunded.", keepLoading = false)
    }

    /**
     * Progress text is drawn in black to set it apart from the error colour used by
     * onFailureTeamJoin, since both write to tvTeamError.
     */
    private fun onLoadingTeamJoin(dialogBinding: DialogTeamJoiningBinding, message: String) {
        if (!isAdded) return
        dialogBinding.pbTeamLoading.visibility = View.VISIBLE
        dialogBinding.tvTeamError.text = message
        dialogBinding.tvTeamError.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        dialogBinding.tvTeamError.visibility = View.VISIBLE
        dialogBinding.btnSubmitTeam.isEnabled = false
        dialogBinding.layoutTeamDetails.visibility = View.GONE
    }

    /**
     * With keepLoading true the spinner stays up, the form stays hidden and submit stays off; with
     * false the form comes back and submit is enabled so the user can correct the input and retry.
     */
    private fun onFailureTeamJoin(dialogBinding: DialogTeamJoiningBinding, message: String, keepLoading: Boolean = false) {
        if (!isAdded) return
        dialogBinding.pbTeamLoading.visibility = if (keepLoading) View.VISIBLE else View.GONE
        dialogBinding.tvTeamError.text = message
        dialogBinding.tvTeamError.setTextColor(ContextCompat.getColor(requireContext(), R.color.design_default_color_error)) // Use theme error color
        dialogBinding.tvTeamError.visibility = View.VISIBLE
        dialogBinding.btnSubmitTeam.isEnabled = !keepLoading
        dialogBinding.layoutTeamDetails.visibility = if (keepLoading) View.GONE else View.VISIBLE
    }


    /**
     * Guarded by _binding, so callbacks that arrive after onDestroyView do nothing instead of
     * throwing.
     */
    private fun showLoading(isLoading: Boolean) {
        if (_binding == null) return
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The message is written even when the list is shown; in that case it defaults to an empty
     * string in a hidden view.
     */
    private fun updateUI(isEmpty: Boolean, errorMessage: String = "") {
        if (_binding == null) return
        binding.matchesRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.emptyText.text = errorMessage
    }

    /**
     * Uses the nullable context, so a toast requested after detachment is dropped rather than
     * throwing.
     */
    private fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }


    // --- Success Dialog Helper ---
    private fun showSuccessDialog(message: String) {
        // Shows a one-button confirmation that is separate from the join dialogs, which the
        // callers dismiss themselves.
        if (!isAdded) return
        val inflater = LayoutInflater.from(requireContext())
        val dialogView = inflater.inflate(R.layout.dialog_success_lottie, null)
        val builder = AlertDialog.Builder(requireContext()).setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Find views from the inflated layout
        dialogView.findViewById<TextView>(R.id.tv_success_message)?.text = message

        val btnOk = dialogView.findViewById<MaterialButton>(R.id.btn_success_ok)
        btnOk?.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }


    /**
     * Call this method if a user successfully joins a PAID match
     * (i.e., entryFee > 0).
     */
    private fun triggerReferralOnPaidMatchJoin() {
        // Marks the referral on a user's first paid match. It returns without action when there is
        // no session user id, no user document, firstPaidMatchDone is already true, or referredBy
        // is missing, empty or "none". None of these callbacks touch the view, so they have no
        // isAdded checks.
        val userId = com.valrino.app.utils.UserSessionManager.getUserId(requireContext()) ?: return
        val db = FirebaseFirestore.getInstance()

        // Check if the user has *already* triggered this (as read from Firestore)
        db.collection("users").document(userId).get().addOnSuccessListener { userDoc ->
            if (!userDoc.exists()) return@addOnSuccessListener

            // A missing flag counts as false, so users whose document lacks it still qualify.
            val hasAlreadyPaidBonusBeenAwarded = userDoc.getBoolean("firstPaidMatchDone") ?: false
            if (hasAlreadyPaidBonusBeenAwarded) return@addOnSuccessListener

            // Check if the user was referred by someone
            val referredBy = userDoc.getString("referredBy") ?: "none"
            // A missing referredBy becomes "none" and is rejected like the empty string. The flag
            // is set next, before and independently of the referrer lookup, so a later paid join
            // stops at the flag check even if no referrer is found.
            if (referredBy == "none" || referredBy == "") return@addOnSuccessListener

            // User was referred, and this is their first paid match. Set the flag.
            db.collection("users").document(userId).update("firstPaidMatchDone", true)

            // Find the referrer and update their referral list
            db.collection("users").whereEqualTo("myReferCode", referredBy).limit(1).get()
                .addOnSuccessListener { snapshots ->
                    if (snapshots.isEmpty) return@addOnSuccessListener

                    val referrerDoc = snapshots.first()
                    // The referrer's document is addressed by its accountNumber field when
                    // present, otherwise by its own id. Their myReferrals entry for this user is
                    // then updated; if that entry does not exist, update fails and the error is
                    // just logged.
                    val referrerAccountNum = referrerDoc.getString("accountNumber") ?: referrerDoc.id

                    db.collection("users").document(referrerAccountNum)
                        .collection("myReferrals").document(userId)
                        .update("hasPaidMatchJoined", true)
                        .addOnSuccessListener {
                            Log.d("Referral", "Referral trigger: hasPaidMatchJoined set for $userId")
                        }
                        .addOnFailureListener { e ->
                            Log.e("Referral", "Failed to update referral entry", e)
                        }
                }
        }
    }
    /**
     * Tears down everything bound to this view: the socket and its handlers, both join dialogs,
     * then the binding. Requests still pending call back afterwards, so their listeners check
     * isAdded or the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the socket lets startListeningForMatches build a new one when the view is
        // recreated.
        mSocket?.disconnect()
        mSocket = null

        // --- Dismiss dialogs to avoid leaking them ---
        slotSelectionDialog?.dismiss()
        slotSelectionDialog = null
        teamInfoDialog?.dismiss()
        teamInfoDialog = null

        _binding = null
    }


    /**
     * Shows the room ID and password of an upcoming match in a bottom sheet, fetched from the
     * details endpoint each time it opens. The copy buttons stay dimmed and disabled until real
     * values arrive.
     */
    private fun showRoomDetailsBottomSheet(match: UpcomingMatch) {

        // 1. Check gameCardId
        if (gameCardId.isNullOrEmpty()) {
            showToast("Error: Game ID not found")
            return
        }

        // 2. Create Dialog
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_room_details, null)
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        dialog.setContentView(dialogView)

        // 3. Find all Views
        val tvMatchTitle = dialogView.findViewById<TextView>(R.id.tvMatchTitle)
        val tvRoomId = dialogView.findViewById<TextView>(R.id.tvRoomId)
        val tvRoomPass = dialogView.findViewById<TextView>(R.id.tvRoomPass)
        val btnCopyRoomId = dialogView.findViewById<ImageView>(R.id.btnCopyRoomId)
        val btnCopyRoomPass = dialogView.findViewById<ImageView>(R.id.btnCopyRoomPass)

        // 4. Set Title immediately
        tvMatchTitle.text = match.title

        // 5. Set placeholder messages
        tvRoomId.text = "Room ID: Fetching..."
        tvRoomPass.text = "Room Pass: Fetching..."

        // Disable buttons until data loads
        btnCopyRoomId.isEnabled = false
        btnCopyRoomPass.isEnabled = false
        btnCopyRoomId.alpha = 0.5f // Make them look disabled
        btnCopyRoomPass.alpha = 0.5f


        // --- Fetch room details from API ---
        val apiBaseUrl = getString(R.string.api_base_url)
        val baseDomain = apiBaseUrl.removeSuffix("/api")
        val url = "$baseDomain:${getString(R.string.api_node_port)}/api/matches/upcoming/details/${match.id}"

        val request = RoomDetailsRequest(
            url,
            this,
            Response.Listener { response ->
                if (!isAdded) return@Listener
                if (response.optBoolean("success")) {
                    val data = response.optJSONObject("data")
                    val roomId = data?.optString("roomId")
                    val roomPass = data?.optString("roomPass")


                    // Both values have to be non-empty and the ID must not be the text "null";
                    // anything else shows "Coming soon" and leaves copying disabled.
                    if (!roomId.isNullOrEmpty() && !roomPass.isNullOrEmpty() && roomId != "null") {
                        // Populate the text
                        tvRoomId.text = "Room ID: $roomId"
                        tvRoomPass.text = "Room Pass: $roomPass"

                        // Enable buttons
                        btnCopyRoomId.isEnabled = true
                        btnCopyRoomPass.isEnabled = true
                        btnCopyRoomId.alpha = 1.0f
                        btnCopyRoomPass.alpha = 1.0f

                        // Set click listeners
                        btnCopyRoomId.setOnClickListener {
                            copyToClipboard("RoomID", roomId)
                            showToast("Room ID Copied!")
                        }
                        btnCopyRoomPass.setOnClickListener {
                            copyToClipboard("RoomPass", roomPass)
                            showToast("Password Copied!")
                        }
                    }
                    else {
                        // It's "null", empty, or not set yet
                        tvRoomId.text = "Room ID: Coming soon"
                        tvRoomPass.text = "Room Pass: Coming soon"
                    }
                } else {
                    // A response with success false or missing shows Error in both fields plus a
                    // toast; the sheet stays open.
                    tvRoomId.text = "Room ID: Error"
                    tvRoomPass.text = "Room Pass: Error"
                    showToast("Error: Could not find match details.")
                }
            },
            Response.ErrorListener { error ->
                if (!isAdded) return@ErrorListener
                tvRoomId.text = "Room ID: Error"
                tvRoomPass.text = "Room Pass: Error"
                showToast("Error fetching details")
            }
        )
        requestQueue.add(request)
        // --- End of API fetch logic ---

        // 6. Show Dialog
        dialog.show()
    }

    // Helper function to copy text
    private fun copyToClipboard(label: String, text: String) {
        // Without a context or clipboard service, the copy is skipped.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard?.setPrimaryClip(clip)
    }

}
