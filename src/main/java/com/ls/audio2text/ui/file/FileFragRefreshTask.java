/*
 * Runnable posted by FileFrag's pull-to-refresh that reloads the list and then stops the refresh
 * spinner.
 */
package com.ls.audio2text.ui.file;

public final class FileFragRefreshTask implements Runnable {
    public final FileFrag owner;

    public FileFragRefreshTask(FileFrag owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FileFrag fileFrag = this.owner;
        fileFrag.refreshList();
        fileFrag.binding.refreshLayout.setRefreshing(false);
    }
}
