// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, Google's repository only; needs Google Play services): Job and its Builder.
package com.firebase.jobdispatcher;

/**
 * build() here checks nothing, whereas the library's builder rejects a job that lacks a service or
 * tag.
 */
public final class Job implements JobParameters {
    private final Class<? extends JobService> service;
    private final String tag;
    final Trigger trigger;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        trigger = builder.trigger;
    }

    @Override
    public String getService() {
        return service.getName();
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Trigger trigger = Trigger.executionWindow(0, 0);

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
