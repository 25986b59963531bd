/*
 * Groups a paging data source, a remote mediator and a completable job.
 */
package app.core.math

import kotlinx.coroutines.CompletableJob

class PagingSession(
    val dataSource: PagingDataSource<*, *>,
    val remoteMediator: RemoteMediator<*, *>,
    val job: CompletableJob
)
