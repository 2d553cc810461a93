package work;

import workspec.WorkSpec;
import workspec.WorkSpecDaoImpl;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.aux_2;

/**
 * Loads a work spec by id and, only if it has constraints, records it on the processor.
 */
public final class ForegroundTrackRunnable implements Runnable {
  public final aux_2 processor;
  public final WorkDatabase workDatabase;
  public final String workSpecId;

  public ForegroundTrackRunnable(@NonNull aux_2 processor, @NonNull WorkDatabase workDatabase, @NonNull String workSpecId) {
    this.processor = processor;
    this.workDatabase = workDatabase;
    this.workSpecId = workSpecId;
  }

  @Override
  public final void run() {
    WorkSpec workSpec = ((WorkSpecDaoImpl) this.workDatabase.import_()).getWorkSpec(this.workSpecId);
    if (workSpec != null && workSpec.hasConstraints()) {
      // class_, const_ and the call on final_ are all updated under this_, so holders of that lock
      // never see them out of step.
      synchronized (this.processor.this_) {
        this.processor.class_.put(this.workSpecId, workSpec);
        this.processor.const_.add(workSpec);
        aux_2 processor = this.processor;
        processor.final_.for_(processor.const_);
      }
    }
  }
}
