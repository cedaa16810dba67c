#!/usr/bin/env bash
# Starts the app the way its users run it: the backend stand-in on 127.0.0.1:$PORT (default 8080),
# then the manifest's launcher activity under Robolectric with the manifest's DtApplication
# (AppStartTest); prints each screen reached: the activity and its visible texts.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" backend.BackendServer "$PORT" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -B -Dstyle.color=never surefire:test -Dtest=AppStartTest -Dbackend.url="http://127.0.0.1:$PORT/" | grep -E "SCREEN|Tests run:|FAIL"
