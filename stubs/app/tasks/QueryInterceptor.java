// Stand-in for Room's QueryInterceptorDatabase (type only; the copied lambdas in MultiTaskRunnable/SwitchRunnable cast to it).
package app.tasks;

final class QueryInterceptor {
}
