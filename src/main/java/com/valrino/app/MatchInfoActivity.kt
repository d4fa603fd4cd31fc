/*
 * Shows one match of a game card: its banner, rules and participant list, and lets a player upload
 * a result screenshot once the match time has passed. onCreate reads the match and the game card
 * id from the launching intent, builds the toolbar, UI and list, then starts two independent
 * loads: participants from the app's own server through the Volley queue, and the image-host key
 * from Firestore. A picked image goes from onActivityResult to uploadScreenshot, which posts it as
 * base64 to the image host, then to saveScreenshotToFirestore, which records the returned URL
 * under the match's uploaded_screenshots collection. The upload button's text, enabled state and
 * alpha are the shared state each of these steps updates on success or failure.
 */
package com.valrino.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.adapters.ParticipantsAdapter
import com.valrino.app.databinding.ActivityMatchInfoBinding
import com.valrino.app.models.Participant
import com.valrino.app.models.Team
import com.valrino.app.models.UpcomingMatch
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class MatchInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityMatchInfoBinding
    private lateinit var db: FirebaseFirestore
    private lateinit var participantsAdapter: ParticipantsAdapter
    /**
     * Read once from the intent in onCreate; later methods use match!! because onCreate finishes
     * the activity before any of them run when it is null.
     */
    private var match: UpcomingMatch? = null
    /**
     * Firestore document id of the parent game card under matches; the same null rule as match
     * applies.
     */
    private var gameCardId: String? = null
    /**
     * Request code that onActivityResult uses to recognise the gallery pick started by the upload
     * button.
     */
    private val PICK_SCREENSHOT_REQUEST = 1004
    /**
     * Set only from a successful pick; uploadScreenshot returns at once while it is null.
     */
    private var selectedScreenshotUri: Uri? = null
    /**
     * Empty until fetchApiKeysFromFirestore succeeds; the button listener refuses to open the
     * picker while it is empty, so no upload starts without a key.
     */
    private var imgbbApiKey: String = ""
    /**
     * Created on first access, after the activity exists, so this can be passed as the context.
     */
    private val requestQueue by lazy { AppRequestQueue.get(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = FirebaseFirestore.getInstance()
        gameCardId = intent.getStringExtra("GAME_CARD_ID")
        
        // The typed getParcelableExtra overload exists only from API 33, so older versions use the
        // deprecated untyped call.
        match = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("MATCH_DATA", UpcomingMatch::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("MATCH_DATA")
        }

        // Both extras are required to build the Firestore paths and the participants URL; without
        // either, the screen logs, shows a toast and closes.
        if (match != null && gameCardId != null) {
            setupToolbar()
            setupUI()
            // setupRecyclerView creates the adapter that the participants response later fills, so
            // it must run before fetchParticipants.
            setupRecyclerView()
            fetchParticipants()
            fetchApiKeysFromFirestore()
            AdManager.loadBannerAd(this, binding.bannerAdContainer)
        } else {
            Log.e("MatchInfoActivity", "Error: Match data or Game Card ID missing.")
            Toast.makeText(this, "Error: Match data missing", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun fetchApiKeysFromFirestore() {
        // Read once per screen; if the read fails or the document is absent, imgbbApiKey stays
        // empty and every click shows the wait toast.
        db.collection("app_controls").document("api_keys")
            .get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    // A missing imgbbKey field gives an empty string, which behaves the same as no
                    // key.
                    imgbbApiKey = document.getString("imgbbKey") ?: ""
                    // TRIGGER_UPLOAD lets the launching screen have the picker open automatically
                    // as soon as the key is known.
                    val shouldTriggerUpload = intent.getBooleanExtra("TRIGGER_UPLOAD", false)
                    // performClick runs the listener set in setupUI, so setupUI must already have
                    // run. onCreate calls it before this fetch starts. A hidden or disabled button
                    // (match not over, or already uploaded) is not clicked.
                    if (shouldTriggerUpload && binding.btnUploadScreenshot.visibility == View.VISIBLE && binding.btnUploadScreenshot.isEnabled) binding.btnUploadScreenshot.performClick()
                }
            }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = match?.title ?: "Match Details"
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupUI() {
        // The placeholder shows while the banner loads; a failed load shows the error drawable
        // instead.
        Glide.with(this).load(match?.bannerUrl).placeholder(R.drawable.lone_wolf_1).error(R.drawable.battle_royale).into(binding.ivMatchBannerDetail)

        // Rules stored with the two characters backslash and n get real line breaks; null or empty
        // rules show the fallback text.
        val formattedRules = match?.rules?.replace("\\n", "\n")
        binding.tvMatchRules.text = if (!formattedRules.isNullOrEmpty()) formattedRules else "No rules available."

        // Show the upload button once the match is over (1 min passed)
        val matchTime = match?.matchTime?.toDate()?.time ?: 0L
        val currentTime = System.currentTimeMillis()
        // For a match at 18:00:00 the button appears from 18:01:00 on (matchTime + 60000 ms). The
        // test runs only once, in setupUI, so a screen opened earlier does not reveal the button
        // later.
        if (matchTime > 0 && currentTime >= matchTime + 60000) {
            binding.btnUploadScreenshot.visibility = View.VISIBLE
            
            // Check if user already uploaded
            val userId = UserSessionManager.getUserId(this) ?: ""
            if (gameCardId != null && match?.id != null && userId.isNotEmpty()) {
                // Queries the same matches/{gameCardId}/match_info/{matchId}/uploaded_screenshots
                // path that saveScreenshotToFirestore writes; any document with this userId counts
                // as done, and a failed query leaves the button enabled.
                db.collection("matches").document(gameCardId!!)
                    .collection("match_info").document(match!!.id)
                    .collection("uploaded_screenshots")
                    .whereEqualTo("userId", userId)
                    .get()
                    .addOnSuccessListener { docs ->
                        if (!docs.isEmpty) {
                            binding.btnUploadScreenshot.text = "Uploaded \u2713"
                            binding.btnUploadScreenshot.isEnabled = false
                            binding.btnUploadScreenshot.alpha = 0.5f
                        }
                    }
            }
        }

        binding.btnUploadScreenshot.setOnClickListener {
            // Covers clicks before the Firestore key read completes, and the case where it never
            // does.
            if (imgbbApiKey.isEmpty()) {
                Toast.makeText(this, "API Key loading... Please wait", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // The pick result comes back through onActivityResult tagged with
            // PICK_SCREENSHOT_REQUEST.
            startActivityForResult(intent, PICK_SCREENSHOT_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without a URI leaves the button and all state unchanged.
        if (requestCode == PICK_SCREENSHOT_REQUEST && resultCode == Activity.RESULT_OK && data?.data != null) {
            selectedScreenshotUri = data.data
            uploadScreenshot()
        }
    }

    private fun uploadScreenshot() {
        val uri = selectedScreenshotUri ?: return
        // Disabling here stops a second pick while this upload runs; each failure path below
        // re-enables the button.
        binding.btnUploadScreenshot.text = "Uploading..."
        binding.btnUploadScreenshot.isEnabled = false

        try {
            // Decodes the full image on the main thread; any read or decode failure lands in the
            // outer catch.
            val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // JPEG at quality 70 shrinks the payload before base64 encoding, which grows it by
            // about a third.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
            val imageBytes = byteArrayOutputStream.toByteArray()
            val base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT)

            // The key travels as a query parameter; the image goes in the POST body through
            // getParams.
            val url = "https://api.imgbb.com/1/upload?key=$imgbbApiKey"

            val stringRequest = object : StringRequest(Request.Method.POST, url,
                { response ->
                    try {
                        // Expects a body shaped like {data:{url:...}}; a missing field throws here
                        // and is handled as a failed upload that restores the button.
                        val jsonResponse = JSONObject(response)
                        val dataObj = jsonResponse.getJSONObject("data")
                        val imageUrl = dataObj.getString("url")
                        // The Firestore record is written only after the host returns a URL, so a
                        // failed host upload leaves no record.
                        saveScreenshotToFirestore(imageUrl)
                    } catch (e: Exception) {
                        Log.e("MatchInfoActivity", "JSON Parsing error", e)
                        Toast.makeText(this, "Upload failed: ${e.message}", Toast.LENGTH_SHORT).show()
                        binding.btnUploadScreenshot.text = "Upload Winning Screenshot"
                        binding.btnUploadScreenshot.isEnabled = true
                    }
                },
                { error ->
                    Log.e("MatchInfoActivity", "Volley Error", error)
                    Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show()
                    binding.btnUploadScreenshot.text = "Upload Winning Screenshot"
                    binding.btnUploadScreenshot.isEnabled = true
                }
            ) {
                // Volley form-encodes this map as the request body, so the image is sent as the
                // image field.
                override fun getParams(): Map<String, String> {
                    val params = HashMap<String, String>()
                    params["image"] = base64Image
                    return params
                }
            }
            requestQueue.add(stringRequest)
        } catch (e: Exception) {
            // Reached when the image cannot be read or compressed, before anything is sent.
            e.printStackTrace()
            Toast.makeText(this, "Failed to read image", Toast.LENGTH_SHORT).show()
            binding.btnUploadScreenshot.text = "Upload Winning Screenshot"
            binding.btnUploadScreenshot.isEnabled = true
        }
    }

    private fun saveScreenshotToFirestore(imageUrl: String) {
        val userId = UserSessionManager.getUserId(this) ?: return
        // A missing name is stored as Unknown User and does not block the save.
        val userName = UserSessionManager.getUserName(this) ?: "Unknown User"
        
        // The record repeats matchId and gameCardId from its own path; userId is the field setupUI
        // queries to detect a prior upload.
        val screenshotData = hashMapOf(
            "userId" to userId,
            "userName" to userName,
            "imageUrl" to imageUrl,
            "timestamp" to Timestamp.now(),
            "matchId" to match!!.id,
            "gameCardId" to gameCardId!!
        )

        // add creates a new auto-id document, so each completed upload by one user adds a separate
        // record.
        db.collection("matches").document(gameCardId!!)
            .collection("match_info").document(match!!.id)
            .collection("uploaded_screenshots")
            .add(screenshotData)
            .addOnSuccessListener {
                Toast.makeText(this, "Screenshot Uploaded Successfully!", Toast.LENGTH_LONG).show()
                // The same done state that setupUI shows when a prior upload is found.
                binding.btnUploadScreenshot.text = "Uploaded \u2713"
                binding.btnUploadScreenshot.isEnabled = false
                binding.btnUploadScreenshot.alpha = 0.5f
            }
            .addOnFailureListener { e ->
                Toast.makeText(this, "Failed to save: ${e.message}", Toast.LENGTH_SHORT).show()
                // The image stays on the host and only the button is reset, so a retry uploads the
                // image again.
                binding.btnUploadScreenshot.text = "Upload Winning Screenshot"
                binding.btnUploadScreenshot.isEnabled = true
            }
    }

    private fun setupRecyclerView() {
        // Starts empty so the list has an adapter before the response arrives; fetchParticipants
        // replaces its data.
        participantsAdapter = ParticipantsAdapter(emptyList())
        binding.rvParticipants.layoutManager = LinearLayoutManager(this)
        binding.rvParticipants.adapter = participantsAdapter
    }

    private fun fetchParticipants() {
        // Loading state. Every later branch hides the spinner and shows exactly one of the empty
        // text or the list.
        binding.pbLoadingParticipants.visibility = View.VISIBLE
        binding.tvNoParticipants.visibility = View.GONE
        binding.rvParticipants.visibility = View.GONE

        // An empty id would give a URL ending in list/, so no request is sent.
        if (match!!.id.isEmpty()) {
            binding.pbLoadingParticipants.visibility = View.GONE
            binding.tvNoParticipants.text = "Error: Invalid Match ID."
            binding.tvNoParticipants.visibility = View.VISIBLE
            Log.e("MatchInfoActivity", "Match ID is empty!")
            return
        }

        // A base ending in /api loses that suffix, then a colon and the port are appended, then
        // /api/matches/participants/list/ and the match id.
        val baseUrl = getString(R.string.api_base_url).removeSuffix("/api")
        val port = getString(R.string.api_node_port)
        val url = "$baseUrl:$port/api/matches/participants/list/${match!!.id}"

        val request = object : JsonObjectRequest(Method.GET, url, null,
            { response ->
                binding.pbLoadingParticipants.visibility = View.GONE
                // success must be true; false or absent shows the error text even when data is
                // present.
                if (response.optBoolean("success")) {
                    val dataArray = response.optJSONArray("data")
                    if (dataArray != null && dataArray.length() > 0) {
                        val allParticipants = ArrayList<Participant>()
                        for (i in 0 until dataArray.length()) {
                            // Entries that are not JSON objects are skipped without a row.
                            val participantJson = dataArray.optJSONObject(i)
                            if (participantJson != null) {
                                val joinTimeStr = participantJson.optString("joinTime")
                                // Only the exact pattern with milliseconds and a trailing Z
                                // parses; an empty, missing or differently formatted value falls
                                // back to the current time.
                                val joinTime = try {
                                    if (joinTimeStr.isNotEmpty()) {
                                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                                        // The Z in the pattern is matched as a literal, so without
                                        // an explicit UTC zone the time would be read as
                                        // device-local.
                                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                                        val date = sdf.parse(joinTimeStr)
                                        if (date != null) Timestamp(date) else Timestamp.now()
                                    } else Timestamp.now()
                                } catch (e: Exception) { Timestamp.now() }

                                // Missing fields default to empty strings, slot 0 and not leader,
                                // so a sparse entry still yields a row.
                                allParticipants.add(Participant(
                                    participantJson.optString("ign", ""),
                                    participantJson.optString("gameUid", ""),
                                    participantJson.optInt("slotNumber", 0),
                                    participantJson.optString("userId", ""),
                                    joinTime,
                                    participantJson.optString("teamName", ""),
                                    participantJson.optBoolean("isLeader", false),
                                    participantJson.optString("accountNumber", "")
                                ))
                            }
                        }

                        // In SOLO matches every participant is a flat row with no team grouping.
                        if (match!!.matchType.equals("SOLO", ignoreCase = true)) {
                            participantsAdapter.updateData(allParticipants)
                        } else {
                            // Split real teams vs solo players
                            val realTeamMembers = ArrayList<Participant>()
                            val soloParticipants = ArrayList<Participant>()

                            for (participant in allParticipants) {
                                val teamName = participant.teamName
                                // A blank team name or the word SOLO, in any case, marks a player
                                // without a team.
                                if (teamName.isNullOrEmpty() || teamName.equals("SOLO", ignoreCase = true)) {
                                    soloParticipants.add(participant)
                                } else {
                                    realTeamMembers.add(participant)
                                }
                            }

                            // Group Real Teams by Name
                            val groupedMap = realTeamMembers.groupBy { it.teamName }
                            
                            // Create Team Objects
                            val teams = groupedMap.map { (teamName, members) ->
                                Team(teamName = teamName, players = members)
                            }

                            // Combine teams + solo players
                            val displayList = mutableListOf<Any>()
                            displayList.addAll(teams) // Add Teams first
                            displayList.addAll(soloParticipants) // Add Solo Players after

                            participantsAdapter.updateData(displayList)
                        }
                        binding.rvParticipants.visibility = View.VISIBLE
                    } else {
                        // A present but empty data array counts as no participants, not as an
                        // error.
                        binding.tvNoParticipants.visibility = View.VISIBLE
                        binding.tvNoParticipants.text = "No participants yet."
                    }
                } else {
                    binding.tvNoParticipants.visibility = View.VISIBLE
                    binding.tvNoParticipants.text = "Error loading participants."
                }
            },
            { error ->
                binding.pbLoadingParticipants.visibility = View.GONE
                binding.tvNoParticipants.text = "Error loading participants."
                binding.tvNoParticipants.visibility = View.VISIBLE
                Log.e("MatchInfoActivity", "Error fetching participants", error)
                Toast.makeText(this, "Failed to load participants", Toast.LENGTH_SHORT).show()
            }) {
            // Every participants request sends the x-api-key header from a string resource; the
            // upload request sets no such header.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["x-api-key"] = getString(R.string.api_secret_key)
                return headers
            }
        }
        // The app's one request queue, shared with the upload.
        requestQueue.add(request)
    }
}
