package com.selvoto.common.bean

/**
 * A submitted face-movie task; task_id is polled with getFaceMovieStatus.
 */
data class FaceMovie(val task_id: String)
