/*
 * A RecyclerView adapter lists a given list of files, one row each, with a thumbnail or icon
 * chosen by file extension and a title cut from the file name. onBindViewHolder resets each row,
 * classifies the path with RegexHelper as video, audio or image, and loads thumbnails through
 * Glide or Picasso. The ViewHolder routes taps on the menu button, the card and the play, share
 * and delete rows to Vply, sharefile or file deletion. Those handlers find the file through the
 * holder's current adapter position. A deletion removes the entry from the list the adapter was
 * built with, which is the caller's own list object, then redraws all rows.
 */
package com.eldevex.hdvideo.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldevex.hdvideo.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstaMyAdapter extends RecyclerView.Adapter<InstaMyAdapter.ViewHolder> {


    public Activity activity;
    /**
     * The holder's onClick compares a tapped view's id with index 0 (the menu button) and index 1
     * (the card) to decide what to do.
     */
    public int[] clickableIds = new int[]{R.id.menu, R.id.card_view};
    /**
     * This is the caller's list itself, so the deletions made below are visible to whoever passed
     * it in.
     */
    ArrayList<File> FileList;
    int pos;
    Bitmap bitmap;
    /**
     * Binding, popup deletion and delete_videoClick all overwrite this field, so it holds the last
     * file touched, not a file tied to any one row.
     */
    public File file;

    public InstaMyAdapter(Activity activity, ArrayList<File> fileList) {
        FileList = fileList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.my_videos_view, parent, false));
    }

    /**
     * Returns the frame MediaMetadataRetriever picks for the path, or null if it gives none. Any
     * exception is printed and rethrown as a Throwable whose text ends with the original message,
     * and the retriever is released in every case.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"
                    + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Directories are skipped entirely, so their row keeps whatever the recycled view last showed.
     * Other files are reset, tested as video, then audio, then image, and given a title.
     */
    @Override
    public void onBindViewHolder(ViewHolder v, int position) {

        File file1 = FileList.get(position);

        // The copy is also stored in the adapter's file field, which the video and image branches
        // read below, so it must be set before those loads.
        File file = this.file = new File(file1.getAbsolutePath());
        pos = position;

        if (!file.isDirectory()) {
            // A recycled row drops the icons and thumbnail that another file type left on it.
            v.playerIcon.setVisibility(View.VISIBLE);
            v.playerIcon.setImageDrawable(null);
            v.mediaIcon.setVisibility(View.VISIBLE);
            v.mediaIcon.setImageDrawable(null);
            // Either library may still be loading into this ImageView for the file this row showed
            // before; cancelling both stops a late result from landing on the new file's row.
            Picasso.get().cancelRequest(v.thumbnail);
            Glide.with(activity).clear(v.thumbnail);
            v.thumbnail.setImageDrawable(null);
            //Video Files
            if (!RegexHelper.extractGroup(file1.getAbsolutePath(), "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {

                try {

                    String file_name = this.file.getAbsolutePath();

                    // Glide decodes a frame of the local video as the thumbnail. The load runs
                    // asynchronously, so this catch only sees errors raised while starting the
                    // request.
                    Glide.with(activity)
                            .asBitmap()
                            .load(file_name)
                            .into(v.thumbnail);
                    Log.e("FVVG", "1 " + file_name);
                } catch (Exception e) {
                    Log.e("FVVG", e.getMessage());
                }

            }  //Audio Files
            else if (!RegexHelper.extractGroup(file1.getAbsolutePath(), "((\\.3ga|\\.aac|\\.aif|\\.aifc|\\.aiff|\\.amr|\\.au|\\.aup|\\.caf|\\.flac|\\.gsm|\\.kar|\\.m4a|\\.m4p|\\.m4r|\\.mid|\\.midi|\\.mmf|\\.mp2|\\.mp3|\\.mpga|\\.ogg|\\.oma|\\.opus|\\.qcp|\\.ra|\\.ram|\\.wav|\\.wma|\\.xspf)$)").isEmpty()) {

                // Audio rows show no thumbnail: playerIcon is hidden and mediaIcon shows the
                // photos drawable.
                v.playerIcon.setVisibility(View.GONE);
                v.mediaIcon.setImageResource(R.drawable.photos);

                Log.e("FVVG", "2");

            } else {
                //Image Files
                if (!RegexHelper.extractGroup(file1.getAbsolutePath(), "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty()) {

                    // Image rows swap roles: playerIcon gets the photos drawable, mediaIcon is
                    // hidden, and Picasso loads the image file itself as the thumbnail.
                    v.playerIcon.setImageResource(R.drawable.photos);
                    v.mediaIcon.setVisibility(View.GONE);

                    Picasso.get()
                            .load(this.file)
                            .into(v.thumbnail);

                    Log.e("FVVG", "3");

                }
                Log.e("LoadedFiles", "" + this.file);
            }



            // The title is set for every non-directory file, whichever branch matched, including
            // files of no known type.
            setTrimmedTitle(v.title, file1.getName());
            Log.e("LoadedFiles", "" + this.file);





        }


    }


    @Override
    public int getItemCount() {
        return FileList.size();
    }


    /**
     * With find(), group 1 of the pattern runs from index 0 up to the first dot. So
     * "holiday.clip.mp4" gives "holiday", and ".hidden.mp4" gives an empty title. A part longer
     * than 24 characters is cut to its first 25; for example, 30 characters become 25, and exactly
     * 24 stay whole.
     */
    public void setTrimmedTitle(TextView title, String orignal_title) {
        int maxChar = 24;
        String video_title = RegexHelper.extractGroup(orignal_title, "(((?!\\.).)*)");

        if (video_title.length() > maxChar) {
            title.setText(RegexHelper.extractGroup(video_title, "(^([\\w\\W]{25}))"));
        } else {
            title.setText(video_title);
        }
    }

    public static class RegexHelper {
        /**
         * Returns capture group 1 of the first match anywhere in the text, or an empty string when
         * nothing matches. Callers must pass a pattern with at least one group, and the pattern is
         * compiled again on each call.
         */
        public static String extractGroup(String text, String regex) {
            Pattern r = Pattern.compile(regex);
            Matcher m = r.matcher(text);
            if (m.find())
                return m.group(1);
            else
                return "";
        }
    }

    /**
     * Holds one row's views and wires its listeners once, at creation. Every handler works out its
     * file from getAdapterPosition at tap time, not from a value saved at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout play_video, share_video, delete_video;
        public ImageView thumbnail, mediaIcon, playerIcon;
        public TextView title;
        private LinearLayout menuButton;
        private CardView cardView;

        public ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView);

            // setClipToOutline exists only from API 21, so on older devices the thumbnail is drawn
            // without clipping.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                thumbnail.setClipToOutline(true);
            }

            play_video = view.findViewById(R.id.play_video);

            share_video = view.findViewById(R.id.share_video);

            delete_video = view.findViewById(R.id.delete_video);


            mediaIcon = view.findViewById(R.id.playericon);
            playerIcon = view.findViewById(R.id.iconplayer);

            title = view.findViewById(R.id.title);

            menuButton = view.findViewById(R.id.menu);

            cardView = view.findViewById(R.id.card_view);

            // The menu button and the card share this holder's onClick, which tells them apart by
            // id; each of the three action rows gets its own listener class.
            menuButton.setOnClickListener(this);
            cardView.setOnClickListener(this);

            play_video.setOnClickListener(new play_videoClick());
            share_video.setOnClickListener(new share_videoClick());
            delete_video.setOnClickListener(new delete_videoClick());
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects removals made after the row was
            // bound. A tap before the list is laid out again has no position and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            File file = FileList.get(getAdapterPosition());

            if (clickableIds[0] == v.getId()) {
                // The popup keeps the file found now, so whatever is chosen acts on this file even
                // if the list changes while the menu is open.
                PopupMenu popupMenu = new PopupMenu(activity, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new ViewPopupMenu(file));
                popupMenu.show();
            }
            else if (clickableIds[1] == v.getId()) {
                // The VM policy is replaced with one that enables no checks; the same reset comes
                // before every Vply and sharefile call in this class.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Vply.PlayVid(file.getAbsolutePath(), activity);
            }

        }


        class ViewPopupMenu implements PopupMenu.OnMenuItemClickListener {
            final File file;

            ViewPopupMenu(File file) {
                this.file = file;
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {


                if (menuItem.getItemId() == R.id.menu_play) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    menuItem.setVisible(false);
                    Vply.PlayVid(file.getAbsolutePath(), activity);

                } else if (menuItem.getItemId() == R.id.menu_share) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    menuItem.setVisible(false);
                    sharefile.shareFile(file.getAbsolutePath(), activity);

                } else if (menuItem.getItemId() == R.id.menu_delete) {
                    menuItem.setVisible(false);
                    // The list entry is removed only when the file existed and was deleted; the
                    // whole list is then redrawn.
                    InstaMyAdapter.this.file = new File(file.getAbsolutePath());
                    if (InstaMyAdapter.this.file.exists() && InstaMyAdapter.this.file.delete()) {
                        // remove(Object) uses File.equals, which compares paths, so the entry with
                        // the same path as the saved file is removed.
                        FileList.remove(file);
                        InstaMyAdapter.this.getItemId(getAdapterPosition());
                        notifyDataSetChanged();
                    }


                }
                return true;
            }
        }

        /**
         * Plays the file at the holder's current position; a tap while the position is unknown
         * does nothing.
         */
        class play_videoClick implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Vply.PlayVid(FileList.get(getAdapterPosition()).getAbsolutePath(), activity);
            }
        }

        /**
         * Shares the file at the holder's current position, after the same policy reset; a tap
         * with no position is ignored.
         */
        class share_videoClick implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                sharefile.shareFile(FileList.get(getAdapterPosition()).getAbsolutePath(), activity);

            }
        }


        class delete_videoClick implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // This assigns the adapter's shared file field, not a local variable.
                file = FileList.get(getAdapterPosition());
                Log.e("FVVG deleted file", "2" + file.getAbsolutePath());
                if (file.exists() && file.delete()) {
                    // This removes by index, so it relies on both getAdapterPosition calls in this
                    // click giving the same position; both run before the redraw below.
                    FileList.remove(getAdapterPosition());
                    // Rebinding every row also refreshes the positions that later taps read.
                    notifyDataSetChanged();
                    Toast.makeText(activity, "File Deleted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "File Not Deleted ", Toast.LENGTH_SHORT).show();

                }

            }
        }

    }

}
