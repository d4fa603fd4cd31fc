/*
 * Full-screen list of the signed-in user's store_requests documents, newest first. onCreate hides
 * the system bars and pads the top bar by their insets. It also connects a RecyclerView to a list
 * that the adapter shares with the activity. One Firestore read fills that list in place, then
 * updates the progress bar and the empty-state text. Nothing is queried if the session has no user
 * id.
 */
package com.valrino.app

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.valrino.app.adapters.StoreRequestAdapter
import com.valrino.app.models.StoreRequest
import com.valrino.app.utils.UserSessionManager

class MyStoreRequestsActivity : BaseActivity() {

    private val db = FirebaseFirestore.getInstance()
    /**
     * The adapter is given this same list instance, so the list must be changed in place rather
     * than reassigned.
     */
    private val requests = mutableListOf<StoreRequest>()
    private lateinit var adapter: StoreRequestAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ✨ Fullscreen Immersive Logic
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Hidden bars reappear briefly on an edge swipe and then hide again.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())

        setContentView(R.layout.activity_my_store_requests)

        // ✨ Insets Padding for the top bar
        val mainView = findViewById<View>(android.R.id.content)
        // Content draws behind the bars, so the top bar is padded by their insets. Its bottom
        // padding stays 0, and the insets are returned unconsumed so other views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val topBar = findViewById<View>(R.id.top_bar)
            topBar.setPadding(insets.left, insets.top, insets.right, 0)
            windowInsets
        }

        val rvRequests = findViewById<RecyclerView>(R.id.rv_requests)
        val tvEmpty = findViewById<TextView>(R.id.tv_empty)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)

        adapter = StoreRequestAdapter(requests)
        rvRequests.layoutManager = LinearLayoutManager(this)
        rvRequests.adapter = adapter

        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }

        // Without a user id the screen stops here, with an empty list and no query.
        val uid = UserSessionManager.getUserId(this) ?: return

        progressBar.visibility = View.VISIBLE

        // Filters on userId and orders by createdAt descending; Firestore needs a composite index
        // for this combination.
        db.collection("store_requests")
            .whereEqualTo("userId", uid)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { snapshot ->
                progressBar.visibility = View.GONE
                requests.clear()
                for (doc in snapshot) {
                    val req = doc.toObject(StoreRequest::class.java)
                    // Sets the id from the document key after toObject has filled the other
                    // fields.
                    req.id = doc.id
                    requests.add(req)
                }
                // A full refresh is used because the whole list was rebuilt.
                adapter.notifyDataSetChanged()
                tvEmpty.visibility = if (requests.isEmpty()) View.VISIBLE else View.GONE
            }
            .addOnFailureListener { e ->
                progressBar.visibility = View.GONE
                Log.e("MyStoreRequests", "Error loading requests", e)
                // On failure, the empty text also serves as the error state.
                tvEmpty.visibility = View.VISIBLE
            }
    }
}
