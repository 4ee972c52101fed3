/*
 * Shows a list of files in a RecyclerView and lets the user play, share or delete each one. Each
 * row has a thumbnail, two icons and a shortened title. onBindViewHolder picks the row's look from
 * the file extension: videos get a Glide frame, audio gets an icon, and images get a Picasso
 * thumbnail. ViewHolder wires each button to a handler that reads the file at the holder's current
 * adapter position from FileList. FileList is the caller's own list, so deletes change it too.
 * Play and share pass the file's absolute path and the activity to Vply.PlayVid and
 * sharefile.shareFile.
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

public class MyAdapter
      extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
   /**
    * Serves as the context for popups, toasts, Glide requests and the play and share calls.
    */
   public Activity activity;
   /**
    * Backing list of rows. The constructor keeps the caller's ArrayList itself, so removals here
    * are seen by whoever passed it in. Row positions index straight into it.
    */
   ArrayList<File> FileList;
   Bitmap bitmap;

   /**
    * Index 0 is the menu button and index 1 is the card. ViewHolder.onClick compares the tapped
    * view's id with these to choose between the popup and play.
    */
   public int[] clickableIds = new int[]{R.id.menu, R.id.card_view};

   /**
    * Written by both the bind code and the delete code. onBindViewHolder overwrites it for every
    * row it binds, and the delete handlers set it to the file they remove, so it holds whichever
    * was written last.
    */
   public File file;

   /**
    * Position of the row most recently bound, not of any row that was tapped.
    */
   int pos;

   public static class RegexUtils {
      // Returns the first capture group of the first match, or an empty string.
      public static String findGroup(String text, String regex) {
         // The pattern is compiled on every call. find() scans from the start, so a pattern that
         // can match the empty string, such as the title pattern, matches at index 0.
         Matcher matcher = Pattern.compile(regex).matcher(text);
         // The regex must define a capture group, because group(1) throws
         // IndexOutOfBoundsException otherwise.
         return !matcher.find() ? "" : matcher.group(1);
      }
   }

   /**
    * Holds one row's views and owns its click handlers. Each handler resolves its file at click
    * time through getAdapterPosition, so rows shifted by a delete still act on the right entry.
    */
   public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private CardView cardView;
      private LinearLayout delete_video;
      private LinearLayout menuButton;
      private LinearLayout play_video;
      private LinearLayout share_video;

      public ImageView thumbnail;

      public ImageView playerIcon;

      public ImageView mediaIcon;

      public TextView titleView;

      /**
       * Handles a popup menu opened for one file. It keeps the File from the moment the menu was
       * shown, not the row position.
       */
      class ViewPopupMenu implements PopupMenu.OnMenuItemClickListener {
         final File file;

         ViewPopupMenu(File file) {
            this.file = file;
         }

         @Override
         public boolean onMenuItemClick(MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.menu_play) {
               // Replaces the whole process VM policy with an empty one, which has no checks or
               // penalties, before the path is handed on.
               StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
               menuItem.setVisible(false);
               Vply.PlayVid(this.file.getAbsolutePath(), MyAdapter.this.activity);

               return true;
            } else if (itemId == R.id.menu_share) {
               StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
               menuItem.setVisible(false);
               sharefile.shareFile(this.file.getAbsolutePath(), MyAdapter.this.activity);
               return true;
            } else if (itemId != R.id.menu_delete) {
               return true;
            } else {
               menuItem.setVisible(false);
               MyAdapter.this.file = new File(this.file.getAbsolutePath());
               // The list is only changed if the file existed on disk and was deleted.
               // notifyDataSetChanged then rebinds every row.
               if (MyAdapter.this.file.exists() && MyAdapter.this.file.delete()) {
                  // remove(Object) matches by File.equals, which compares paths, so the entry is
                  // dropped even if its row moved after the menu opened.
                  MyAdapter.this.FileList.remove(this.file);
                  MyAdapter.this.getItemId(ViewHolder.this.getAdapterPosition());
                  MyAdapter.this.notifyDataSetChanged();
               }
               return true;
            }
         }
      }

      /**
       * Finds each child view once and attaches listeners. The menu and the card share this
       * holder's onClick, while the three buttons each get their own listener.
       */
      public ViewHolder(View view) {
         super(view);
         this.thumbnail = view.findViewById(R.id.imageView);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the thumbnail to its outline. setClipToOutline exists only from API 21, which
            // is why the version check is there.
            this.thumbnail.setClipToOutline(true);
         }
         this.play_video = view.findViewById(R.id.play_video);
         this.share_video = view.findViewById(R.id.share_video);
         this.delete_video = view.findViewById(R.id.delete_video);
         this.mediaIcon = view.findViewById(R.id.playericon);
         this.playerIcon = view.findViewById(R.id.iconplayer);
         this.titleView = view.findViewById(R.id.title);
         this.menuButton = view.findViewById(R.id.menu);
         this.cardView = view.findViewById(R.id.card_view);
         this.menuButton.setOnClickListener(this);
         this.cardView.setOnClickListener(this);
         this.play_video.setOnClickListener(new play_videoClick());
         this.share_video.setOnClickListener(new share_videoClick());
         this.delete_video.setOnClickListener(new delete_videoClick());
      }

      @Override
      public void onClick(View view) {
         // getAdapterPosition() is RecyclerView.NO_POSITION (-1) while a layout is pending, and
         // such a tap is ignored.
         if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
         File file = MyAdapter.this.FileList.get(getAdapterPosition());
         // The menu id opens a popup bound to this file, the card id plays it, and any other view
         // does nothing.
         if (MyAdapter.this.clickableIds[0] == view.getId()) {


            PopupMenu popupMenu = new PopupMenu(MyAdapter.this.activity, this.menuButton);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ViewPopupMenu(file));
            popupMenu.show();


         } else if (MyAdapter.this.clickableIds[1] == view.getId()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Vply.PlayVid(file.getAbsolutePath(), MyAdapter.this.activity);
         }
      }

      class delete_videoClick implements View.OnClickListener {
         @Override
         public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Stores the file in the adapter-wide field, replacing the last bound file.
            MyAdapter.this.file = MyAdapter.this.FileList.get(ViewHolder.this.getAdapterPosition());
            Log.e("FVVG deleted file", "2" + MyAdapter.this.file.getAbsolutePath());
            // A missing or undeletable file leaves the list unchanged and only shows a toast.
            if (MyAdapter.this.file.exists() && MyAdapter.this.file.delete()) {
               // Removes by index, using the position read before the delete. notifyDataSetChanged
               // then redraws every row instead of animating a single removal.
               MyAdapter.this.FileList.remove(ViewHolder.this.getAdapterPosition());
               MyAdapter.this.notifyDataSetChanged();
               Toast.makeText(MyAdapter.this.activity, "File Deleted Successfully", Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(MyAdapter.this.activity, "File Not Deleted ", Toast.LENGTH_SHORT).show();
            }
         }
      }

      class share_videoClick implements View.OnClickListener {
         @Override
         public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Same VM policy reset as in the popup's play and share items.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            sharefile.shareFile(
                  MyAdapter.this.FileList.get(ViewHolder.this.getAdapterPosition()).getAbsolutePath(),
                  MyAdapter.this.activity);
         }
      }

      class play_videoClick implements View.OnClickListener {
         @Override
         public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Vply.PlayVid(
                  MyAdapter.this.FileList.get(ViewHolder.this.getAdapterPosition()).getAbsolutePath(),
                  MyAdapter.this.activity);
         }
      }
   }

   /**
    * fileList is not copied, so the adapter and its caller share one list.
    */
   public MyAdapter(Activity activity, ArrayList<File> fileList) {
      this.FileList = fileList;
      this.activity = activity;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates the row without attaching it, because RecyclerView adds the row itself.
      return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_videos_view, parent, false));
   }

   /**
    * Decodes one frame; calling getFrameAtTime with no time argument lets the retriever choose
    * which frame. Any Exception is printed and rethrown as a Throwable with its message appended.
    * The retriever is released in finally on both the success path and the failure path.
    */
   public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
      MediaMetadataRetriever mediaMetadataRetriever = null;
      try {
         mediaMetadataRetriever = new MediaMetadataRetriever();
         mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
         mediaMetadataRetriever.setDataSource(videoPath);
         return mediaMetadataRetriever.getFrameAtTime();
      } catch (Exception e) {
         e.printStackTrace();
         throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
      } finally {
         if (mediaMetadataRetriever != null) {
            mediaMetadataRetriever.release();
         }
      }
   }

   public void setFileTitle(TextView textView, String fileName) {
      // Group 1 is the run of characters before the first dot: "holiday.clip.mp4" gives "holiday",
      // and ".nomedia" gives an empty string. A 30-character base name is cut to its first 25
      // characters. A name of 24 characters or fewer is shown whole, and one of exactly 25 passes
      // the check and stays at 25.
      if (RegexUtils.findGroup(fileName, "(((?!\\.).)*)").length() > 24) {
         textView.setText(RegexUtils.findGroup(RegexUtils.findGroup(fileName, "(((?!\\.).)*)"), "(^([\\w\\W]{25}))"));
      } else {
         textView.setText(RegexUtils.findGroup(fileName, "(((?!\\.).)*)"));
      }
   }

   @Override
   public void onBindViewHolder(ViewHolder viewHolder, int position) {
      this.file = new File(this.FileList.get(position).getAbsolutePath());
      this.pos = position;
      // For a directory, the method changes none of the row's views.
      if (!this.file.isDirectory()) {
         // A recycled row drops the icons and thumbnail that another file type left on it.
         viewHolder.playerIcon.setVisibility(View.VISIBLE);
         viewHolder.playerIcon.setImageDrawable(null);
         viewHolder.mediaIcon.setVisibility(View.VISIBLE);
         viewHolder.mediaIcon.setImageDrawable(null);
         Picasso.get().cancelRequest(viewHolder.thumbnail);
         Glide.with(this.activity).clear(viewHolder.thumbnail);
         viewHolder.thumbnail.setImageDrawable(null);
         File itemFile = this.FileList.get(position);
         // Extensions are matched at the end of the path and are case-sensitive, so "clip.mp4" is
         // a video but "CLIP.MP4" falls through every branch. The video list is tested first, so
         // .ogg, .m4p and .mp2, which are also in the audio list, are treated as video.
         if (!RegexUtils.findGroup(itemFile.getAbsolutePath(), "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
            try {
               String absolutePath = this.file.getAbsolutePath();
               // Glide decodes the thumbnail asynchronously from the path. The catch only covers
               // errors thrown while the request is being set up.
               Glide.with(this.activity).asBitmap().load(absolutePath).into(viewHolder.thumbnail);
               Log.e("FVVG", "1 " + absolutePath);
            } catch (Exception e) {
               Log.e("FVVG", e.getMessage());
            }
         } else if (!RegexUtils.findGroup(itemFile.getAbsolutePath(), "((\\.3ga|\\.aac|\\.aif|\\.aifc|\\.aiff|\\.amr|\\.au|\\.aup|\\.caf|\\.flac|\\.gsm|\\.kar|\\.m4a|\\.m4p|\\.m4r|\\.mid|\\.midi|\\.mmf|\\.mp2|\\.mp3|\\.mpga|\\.ogg|\\.oma|\\.opus|\\.qcp|\\.ra|\\.ram|\\.wav|\\.wma|\\.xspf)$)").isEmpty()) {
            // Audio rows hide the player icon and put the photos drawable on the media icon, with
            // no thumbnail.
            viewHolder.playerIcon.setVisibility(View.GONE);
            viewHolder.mediaIcon.setImageResource(R.drawable.photos);
            Log.e("FVVG", "2");
         } else {
            // Image rows swap the icons: the photos drawable goes on the player icon, the media
            // icon is hidden, and Picasso loads the file itself. Any other file keeps the cleared
            // row, with both icons visible and empty.
            if (!RegexUtils.findGroup(itemFile.getAbsolutePath(), "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty()) {
               viewHolder.playerIcon.setImageResource(R.drawable.photos);
               viewHolder.mediaIcon.setVisibility(View.GONE);
               Picasso.get().load(this.file).into(viewHolder.thumbnail);
               Log.e("FVVG", "3");
            }
            Log.e("LoadedFiles", "" + this.file);
         }
         // The title is built from the bare file name, not the path, so dots in folder names do
         // not cut it short.
         setFileTitle(viewHolder.titleView, itemFile.getName());
         Log.e("LoadedFiles", "" + this.file);
      }
   }

   @Override
   public int getItemCount() {
      // Counts the list on each call, so removals made through the shared list are reflected.
      return this.FileList.size();
   }
}
